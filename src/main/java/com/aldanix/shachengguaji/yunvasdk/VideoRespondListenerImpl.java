/*
 * Receives Yunva video SDK callbacks through VideoTroopsRespondListener and forwards the ones the
 * app acts on to AppActivity.appActivity.dealReturnMsgHandler as Android Messages tagged with
 * WhatType codes. Each forwarding method first checks the static AppActivity.appActivity for null,
 * so a callback that arrives while it is null is dropped, though it may still be logged. The
 * payload travels in Message.obj, plus arg1 for mic results, so the handler must cast obj
 * according to the what code. Several callbacks only log or do nothing, and upload successes are
 * not forwarded. Handling then runs on the handler's Looper thread rather than on the SDK callback
 * thread.
 */
package com.aldanix.shachengguaji.yunvasdk;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.aldanix.shachengguaji.AppActivity;
import com.yunva.video.sdk.VideoTroopsRespondListener;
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

/**
 * 接口回调类
 * 
 */
public class VideoRespondListenerImpl implements VideoTroopsRespondListener {
	/**
	 * Log tag, the simple class name "VideoRespondListenerImpl".
	 */
	private static final String TAG = VideoRespondListenerImpl.class
			.getSimpleName();

	/**
	 * 登陆的返回结果
	 */
	@Override
	public void onLoginResp(final int result, final String msg,
			final Long yunvaId) {
		// Result code 0 means success; any other value is treated as failure, with msg carrying
		// the reason.
		if (result == 0) {
			// 登陆成功
			if(AppActivity.appActivity!=null){
			Log.d(TAG, "onLoginResp--result=" + result + "yunvaId=" + yunvaId);
			// obtainMessage takes a Message from the shared pool and targets it at this handler,
			// so sendToTarget queues it there.
			Message msg1 = AppActivity.appActivity.dealReturnMsgHandler
					.obtainMessage(WhatType.LOGIN_SUCCESS);
			// On success obj holds the Long yunvaId; on failure it holds the String msg, so the
			// handler must cast by what code.
			msg1.obj = yunvaId;
			msg1.sendToTarget();
			}
		} else {
			// 登陆失败
			Log.d(TAG, "onLoginResp--result=" + result + "msg=" + msg);
			if(AppActivity.appActivity!=null){
			Message msg2 = AppActivity.appActivity.dealReturnMsgHandler
					.obtainMessage(WhatType.LOGIN_FAIL);
			msg2.obj = msg;
			msg2.sendToTarget();
			}
		}
	}

	/**
	 * 登出返回结果
	 */
	@Override
	public void onLogoutResp(final int result, final String msg) {
		if (result == 0) {
			// 登出成功
			if(AppActivity.appActivity!=null){
			Log.d(TAG, "onLogoutResp--result=" + result + "msg=" + msg);
			// Logout success carries no payload, so an empty message with only the what code is
			// enough.
			AppActivity.appActivity.dealReturnMsgHandler
					.sendEmptyMessage(WhatType.LOGOUT_SUCCESS);
			}
		} else {
			// 登出失败
			if(AppActivity.appActivity!=null){
			Log.d(TAG, "onLogoutResp--result=" + result + "msg=" + msg);
			Message msg2 = AppActivity.appActivity.dealReturnMsgHandler
					.obtainMessage(WhatType.LOGOUT_FAIL);
			msg2.obj = msg;
			msg2.sendToTarget();
			}
		}
	}

	/**
	 * Receives this callback and ignores it; nothing is logged or forwarded.
	 */
	@Override
	public void onOnlyUploadVoiceMessageResp(int arg0, String arg1) {
	}

	/**
	 * 抢麦，释放麦的返回结果
	 */
	@Override
	public void onMicResp(final int result, final String msg,
			final String actionType) {
		if(AppActivity.appActivity!=null){
		Log.d(TAG, "onMicResp--result=" + result + "actionType=" + actionType
				+ "msg=" + msg);
		// 抢麦，释放麦等操作的结果状态
		Message msg3 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_MIC_RESP);
		// arg1 holds the raw result code, which is 0 on success, and obj holds the actionType
		// string, so one what code covers both grabbing and releasing the mic.
		msg3.arg1 = result;
		msg3.obj = actionType;
		msg3.sendToTarget();
		}
	}

	/**
	 * 发送文本消息的返回结果
	 */
	@Override
	public void onSendTextMessageResp(TextMessageResp textMessageResp) {
		// Logged before the null check, so the response appears in the log even when no activity
		// is present to receive it.
		Log.d(TAG, "onSendTextMessageResp=" + textMessageResp);
		if(AppActivity.appActivity!=null){
		Message msg4 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_SEND_TEXT_MESSAGE_RESP);
		msg4.obj = textMessageResp;
		msg4.sendToTarget();
		}
	}

	/**
	 * 上传录音文件的返回结果
	 */
	@Override
	public void onUploadVoiceMessageResp(final int result, final String msg,
			String voiceUrl, long voiceDuration, String filePath, String expand) {
		// Success does nothing: the voiceUrl, duration and filePath arguments are not passed on.
		if (result == 0) {
			// 上传成功
			if(AppActivity.appActivity!=null){
			
			}

		} else {
			// 上传失败
			if(AppActivity.appActivity!=null){
			Log.d(TAG, "onUploadVoiceMessageResp--result=" + result + "msg="
					+ msg);
			// Only the failure text reaches the handler; the result code is logged but not put on
			// the message.
			Message msg6 = AppActivity.appActivity.dealReturnMsgHandler
					.obtainMessage(WhatType.ON_UPLOAD_VOICE_MESSAGE_FAIL);
			msg6.obj = msg;
			msg6.sendToTarget();
			}
		}
	}

	/**
	 * 发送实时录音的返回结果
	 */
	@Override
	public void onSendRealTimeVoiceMessageResp(final int result,
			final String msg) {
		// Only failure is forwarded, as ON_SEND_REAL_TIME_VOICE_MESSAGE_RESP_FAIL with msg.
		if(result != 0 && AppActivity.appActivity!=null){
		Log.d(TAG, "onSendRealTimeVoiceMessageResp--result=" + result + "msg="
				+ msg);
		// 发送实时语音聊天时的返回结果处理
		Message msg7 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_SEND_REAL_TIME_VOICE_MESSAGE_RESP_FAIL);
		msg7.obj = msg;
		msg7.sendToTarget();
		}
	}

	/**
	 * 接收的服务器推送的文本消息的返回结果
	 */
	@Override
	public void onTextMessageNotify(TextMessageNotify textMessageNotify) {
		// The notify object itself is passed as obj, so the handler reads the sender and content
		// straight from the SDK model.
		if(AppActivity.appActivity!=null){
		Log.d(TAG, "textMessageNotify=" + textMessageNotify.toString());
		// 接收到的服务器推送的文本消息
		Message msg8 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_TEXT_MESSAGE_NOTIFY);
		msg8.obj = textMessageNotify;
		msg8.sendToTarget();
		}
	}

	/**
	 * 接收的服务器推送的语音录音的返回结果
	 */
	@Override
	public void onVoiceMessageNotify(VoiceMessageNotify voiceMessageNotify) {
		if(AppActivity.appActivity!=null){
		Log.d(TAG, "voiceMessageNotify=" + voiceMessageNotify.toString());
		Message msg9 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_VOICE_MESSAGE_NOTIFY);
		msg9.obj = voiceMessageNotify;
		msg9.sendToTarget();
		}
	}

	/**
	 * 初始化完成
	 */
	@Override
	public void initComplete() {
		// Sends INIT_COMPLETE with no payload once the SDK reports initialisation finished.
		if(AppActivity.appActivity!=null){
		AppActivity.appActivity.dealReturnMsgHandler
				.sendEmptyMessage(WhatType.INIT_COMPLETE);
		}
	}

	/**
	 * 接收实时语音消息
	 */
	@Override
	public void onRealTimeVoiceMessageNotify(
			RealTimeVoiceMessageNotify realTimeVoiceMessageNotify) {
		// Forwarded without logging; obj is the RealTimeVoiceMessageNotify model.
		if(AppActivity.appActivity!=null){
		Message msg1 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.REAL_TIME_VOICE_MESSAGE_NOTIFY);
		msg1.obj = realTimeVoiceMessageNotify;
		msg1.sendToTarget();
		}
	}

	/**
	 * 语音房间模式切换通知
	 */
	@Override
	public void onTroopsModeChangeNotify(TroopsModeChangeNotify arg0) {
		// Logged before the null check, so mode changes are logged even when they cannot be
		// forwarded.
		Log.d(TAG, "onTroopsModeChangeNotify : " + arg0);
		if(AppActivity.appActivity!=null){
		Message msg1 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.TROOPS_MODE_CHANGE_NOTIFY);
		msg1.obj = arg0;
		msg1.sendToTarget();
		}
	}

	/**
	 * Video invite callbacks only log the notify's string form and are not forwarded to the
	 * activity.
	 */
	@Override
	public void onInviteUserVideoNotify(InviteUserVideoNotify arg0) {
		Log.d(TAG, "onInviteUserVideoNotify : " + arg0.toString());
	}

	@Override
	public void onInviteUserVideoRespNotify(InviteUserVideoRespNotify arg0) {
		Log.d(TAG, "onInviteUserVideoRespNotify : " + arg0.toString());

	}

	/**
	 * From here on, the user-list, user-state, video-state, blacklist and kick-out callbacks only
	 * log their argument.
	 */
	@Override
	public void onQueryUserListResp(QueryUserListResp arg0) {
		Log.d(TAG, "onQueryUserListResp : " + arg0);

	}

	@Override
	public void onUserLoginNotify(UserLoginNotify arg0) {
		Log.d(TAG, "onUserLoginNotify : " + arg0);

	}

	@Override
	public void onUserStateNotify(UserStateNotify arg0) {
		Log.d(TAG, "onQueryBlackUserResp : " + arg0);

	}

	@Override
	public void onUserVideoManageNotify(int arg0) {
		Log.d(TAG, "onUserVideoManageNotify : " + arg0);

	}

	@Override
	public void onVideoStateNotify(VideoStateNotify arg0) {
		Log.d(TAG, "onVideoStateNotify : " + arg0.toString());

	}

	@Override
	public void onUsersVideoStateNotify(List<TroopsUser> arg0) {
		Log.d(TAG, "onUsersVideoStateNotify : " + arg0);

	}

	@Override
	public void onQueryBlackUserResp(QueryBlackUserResp arg0) {
		Log.d(TAG, "onQueryBlackUserResp : " + arg0);

	}

	@Override
	public void onTroopsKickOutNotify(String arg0) {
		Log.d(TAG, "onQueryBlackUserResp : " + arg0);

	}

	@Override
	public void onModeSettingResp(ModeSettingResp arg0) {
		Log.d(TAG, "onModeSettingResp : " + arg0);

	}

	/**
	 * History, voice-upload and rich-message responses are accepted and ignored.
	 */
	@Override
	public void onQueryHistoryMsgResp(QueryHistoryMsgResp arg0) {

	}
	
	@Override
	public void onUploadVoiceResp(UploadVoiceResp arg0) {
	}

	@Override
	public void onSendRichMessageResp(SendRichMessageResp arg0) {

	}

	@Override
	public void onUploadBdVoiceMessageResp(int result, String msg,
			String voiceUrl, long voiceDuration, String filePath, String expand,
			String text) {
		// Mirrors onUploadVoiceMessageResp: success is ignored, and the extra text argument is not
		// used on either branch.
		if (result == 0) {
			// 上传成功
			if(AppActivity.appActivity!=null){
			
			}

		} else {
			// 上传失败
			if(AppActivity.appActivity!=null){
			Log.d(TAG, "onUploadVoiceMessageResp--result="
					+ result + "msg="
					+ msg);
			// Uses its own failure code, 19, so the handler can tell this upload path from the one
			// reported as ON_UPLOAD_VOICE_MESSAGE_FAIL.
			Message msg1 = AppActivity.appActivity.dealReturnMsgHandler
					.obtainMessage(WhatType.ON_UPLOAD_BD_VOICE_MESSAGE_FAIL);
			msg1.obj = msg;
			msg1.sendToTarget();
			}
		}
	}

	@Override
	public void onVoicePathOrTextResp(int result, String msg, int duration, int totalSize,
			boolean isOk, String url, String text, Long userId) {
	}

	@Override
	public void onBdMineTxtMsg(String txt) {
		// The text string goes to the handler as obj under ON_MINE_BD_LOCAL_MSG_NOTIFY.
		if(AppActivity.appActivity!=null){
		Message msg10 = AppActivity.appActivity.dealReturnMsgHandler
				.obtainMessage(WhatType.ON_MINE_BD_LOCAL_MSG_NOTIFY);
		msg10.obj = txt;
		msg10.sendToTarget();
		}
	}

	@Override
	public void onUploadPicResp(UploadPicResp arg0) {
		Log.d(TAG, "onUploadPicResp : " + arg0.toString());
		// Shows the response's string form directly as a long Toast with appActivity as context,
		// instead of routing it through dealReturnMsgHandler.
		Toast.makeText(AppActivity.appActivity, arg0.toString(), Toast.LENGTH_LONG).show();
	}

}
