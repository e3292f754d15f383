/* Stand-in for the voice chat SDK (not the real SDK): the listener of its answers and the voice server's events. */
package com.yunva.video.sdk;

import com.yunva.video.sdk.interfaces.logic.model.InviteUserVideoNotify;
import com.yunva.video.sdk.interfaces.logic.model.InviteUserVideoRespNotify;
import com.yunva.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.yunva.video.sdk.interfaces.logic.model.QueryBlackUserResp;
import com.yunva.video.sdk.interfaces.logic.model.QueryHistoryMsgResp;
import com.yunva.video.sdk.interfaces.logic.model.QueryUserListResp;
import com.yunva.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify;
import com.yunva.video.sdk.interfaces.logic.model.SendRichMessageResp;
import com.yunva.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.yunva.video.sdk.interfaces.logic.model.TextMessageResp;
import com.yunva.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;
import com.yunva.video.sdk.interfaces.logic.model.TroopsUser;
import com.yunva.video.sdk.interfaces.logic.model.UploadPicResp;
import com.yunva.video.sdk.interfaces.logic.model.UploadVoiceResp;
import com.yunva.video.sdk.interfaces.logic.model.UserLoginNotify;
import com.yunva.video.sdk.interfaces.logic.model.UserStateNotify;
import com.yunva.video.sdk.interfaces.logic.model.VideoStateNotify;
import com.yunva.video.sdk.interfaces.logic.model.VoiceMessageNotify;

import java.util.List;

public interface VideoTroopsRespondListener {
	void onLoginResp(int result, String msg, Long yunvaId);

	void onLogoutResp(int result, String msg);

	void onOnlyUploadVoiceMessageResp(int result, String msg);

	void onMicResp(int result, String msg, String actionType);

	void onSendTextMessageResp(TextMessageResp textMessageResp);

	void onUploadVoiceMessageResp(int result, String msg, String voiceUrl, long voiceDuration, String filePath,
			String expand);

	void onSendRealTimeVoiceMessageResp(int result, String msg);

	void onTextMessageNotify(TextMessageNotify textMessageNotify);

	void onVoiceMessageNotify(VoiceMessageNotify voiceMessageNotify);

	void initComplete();

	void onRealTimeVoiceMessageNotify(RealTimeVoiceMessageNotify realTimeVoiceMessageNotify);

	void onTroopsModeChangeNotify(TroopsModeChangeNotify notify);

	void onInviteUserVideoNotify(InviteUserVideoNotify notify);

	void onInviteUserVideoRespNotify(InviteUserVideoRespNotify notify);

	void onQueryUserListResp(QueryUserListResp resp);

	void onUserLoginNotify(UserLoginNotify notify);

	void onUserStateNotify(UserStateNotify notify);

	void onUserVideoManageNotify(int state);

	void onVideoStateNotify(VideoStateNotify notify);

	void onUsersVideoStateNotify(List<TroopsUser> users);

	void onQueryBlackUserResp(QueryBlackUserResp resp);

	void onTroopsKickOutNotify(String msg);

	void onModeSettingResp(ModeSettingResp resp);

	void onQueryHistoryMsgResp(QueryHistoryMsgResp resp);

	void onUploadVoiceResp(UploadVoiceResp resp);

	void onSendRichMessageResp(SendRichMessageResp resp);

	void onUploadBdVoiceMessageResp(int result, String msg, String voiceUrl, long voiceDuration, String filePath,
			String expand, String text);

	void onVoicePathOrTextResp(int result, String msg, int duration, int totalSize, boolean isOk, String url,
			String text, Long userId);

	void onBdMineTxtMsg(String txt);

	void onUploadPicResp(UploadPicResp resp);
}
