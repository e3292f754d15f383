/*
 * Robolectric tests of AppActivity. They cover the account text and voice login on start, the
 * toast each VideoRespondListenerImpl callback leads to, and the silence of those callbacks once
 * the screen is destroyed. They also cover the toasts for MsdkCallback and MsdkADCallback results
 * broadcast to the screen. startApp keeps the controller in app so that destroy can tear it down.
 * Posted work runs only when idle() drains the main looper, so every event is followed by idle
 * before its toast is checked.
 */
package com.aldanix.shachengguaji;

import static com.aldanix.shachengguaji.LoginActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanix.shachengguaji.yunvasdk.VideoRespondListenerImpl;
import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.tmgp.skrxdx.R;
import com.yunva.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify;
import com.yunva.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.yunva.video.sdk.interfaces.logic.model.TextMessageResp;
import com.yunva.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;
import com.yunva.video.sdk.interfaces.logic.model.UploadPicResp;
import com.yunva.video.sdk.interfaces.logic.model.VoiceMessageNotify;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> app;

	@After
	public void destroy() {
		WGPlatform.onDestory(MsdkCallback.mainActivity);
		if (AppActivity.appActivity != null) {
			app.destroy();
		}
	}

	private AppActivity startApp(Intent intent) {
		app = Robolectric.buildActivity(AppActivity.class, intent).setup();
		return app.get();
	}

	/**
	 * shown and events pair by index: after event i runs and the looper drains, the latest toast
	 * must equal shown[i]. shown needs at least as many entries as events.
	 */
	private static void assertShows(String[] shown, Runnable[] events) {
		for (int i = 0; i < events.length; i++) {
			events[i].run();
			idle();
			assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void showsTheSessionAndLogsInToVoice() {
		Intent intent = LoginActivityTest.login(R.id.button_qq);
		AppActivity activity = startApp(intent);
		// onCreate set a lone TextView as the content view, so it is the first child of
		// android.R.id.content.
		TextView account = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("platform: 1\nopenId: " + intent.getStringExtra("openId"), account.getText().toString());
		// Draining runs init completion and then the voice login, which ends in the "yunvaId:
		// <digits>" toast.
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().matches("yunvaId: \\d+"));
		app.destroy();

		// An empty openId makes the voice login fail, and its message reaches the handler's
		// default case unchanged.
		startApp(intent.putExtra("openId", ""));
		idle();
		assertEquals("account is empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceEventsAreShownAndDroppedWithoutTheScreen() {
		// Started with no extras. The first idle lets init and login answer before the events
		// below, so their toasts can't be taken for an event's.
		startApp(new Intent());
		idle();
		final VideoRespondListenerImpl l = new VideoRespondListenerImpl();
		final Object sent = new TextMessageResp(), text = new TextMessageNotify(), voice = new VoiceMessageNotify(),
				realTime = new RealTimeVoiceMessageNotify(), mode = new TroopsModeChangeNotify();
		Runnable[] events = {
				() -> l.onLogoutResp(0, "ok"),
				() -> l.onLogoutResp(1, "logout failed"),
				() -> l.onMicResp(7, "busy", "grab"),
				() -> l.onSendTextMessageResp((TextMessageResp) sent),
				() -> l.onUploadVoiceMessageResp(1, "upload failed", "", 0, "", ""),
				() -> l.onSendRealTimeVoiceMessageResp(1, "send failed"),
				() -> l.onTextMessageNotify((TextMessageNotify) text),
				() -> l.onVoiceMessageNotify((VoiceMessageNotify) voice),
				() -> l.onRealTimeVoiceMessageNotify((RealTimeVoiceMessageNotify) realTime),
				() -> l.onTroopsModeChangeNotify((TroopsModeChangeNotify) mode),
				() -> l.onUploadBdVoiceMessageResp(1, "bd upload failed", "", 0, "", "", ""),
				() -> l.onBdMineTxtMsg("recognised"), };
		// Failures show their message text, a logout with code 0 shows "logout", and notify and
		// response objects show their toString().
		assertShows(new String[] { "logout", "logout failed", "grab: 7", sent.toString(), "upload failed", "send failed",
				text.toString(), voice.toString(), realTime.toString(), mode.toString(), "bd upload failed",
				"recognised" }, events);
		// Checked on its own, outside events, so the replay after destroy does not include it.
		UploadPicResp pic = new UploadPicResp();
		l.onUploadPicResp(pic);
		assertEquals(pic.toString(), ShadowToast.getTextOfLatestToast());

		// After destroy appActivity is null, so replaying every event plus initComplete must leave
		// the toast count unchanged.
		app.destroy();
		int toasts = ShadowToast.shownToastCount();
		for (Runnable event : events) {
			event.run();
		}
		l.initComplete();
		idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void sdkResultsAreBroadcastAndShown() {
		// MsdkCallback needs a LoginActivity, so one is started with no intent to supply it.
		final MsdkCallback callback = new MsdkCallback(LoginActivityTest.start(null).get());
		startApp(new Intent());
		idle();
		final ShareRet shared = new ShareRet(), failed = new ShareRet();
		failed.flag = 1;
		final RelationRet relation = new RelationRet();
		final LocationRet location = new LocationRet();
		location.platform = 2;
		location.longitude = 113.25;
		location.latitude = 23.5;
		final ADRet ad = new ADRet();
		// Each text pairs with the callback at the same index. OnLocationNotify given a
		// RelationRet shows the same text as OnRelationNotify, and OnFeedbackNotify renders flag 3
		// and desc "sent" as "flag: 3; desc: sent;".
		assertShows(new String[] { "Share success\n" + shared, "Share faild: \n" + failed, relation.toString(),
				"flag: 3; desc: sent;", relation.toString(), "flag: 0\nplatform: 2\nlongitude: 113.25\nlatitude: 23.5",
				ad.toString() },
				new Runnable[] {
						() -> callback.OnShareNotify(shared),
						() -> callback.OnShareNotify(failed),
						() -> callback.OnRelationNotify(relation),
						() -> callback.OnFeedbackNotify(3, "sent"),
						() -> callback.OnLocationNotify(relation),
						() -> callback.OnLocationGotNotify(location),
						() -> new MsdkADCallback().OnADNotify(ad), });
		// The returned text ends in the current date and time, so only its shape is matched.
		assertTrue(callback.OnCrashExtMessageNotify().matches(
				"new Upload extra crashing message for rqd1\\.7\\.8 on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}
}
