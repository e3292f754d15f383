package com.aldanix.shachengguaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.skrxdx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@After
	public void forgetActivity() {
		WGPlatform.onDestory(MsdkCallback.mainActivity);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup goes through create, start and resume, and idle then delivers the automatic login
	 * answer.
	 */
	static ActivityController<LoginActivity> start(Intent intent) {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
		idle();
		return c;
	}

	/**
	 * The intent another app would send to wake this one with a QQ account.
	 */
	static Intent wakeBy(String openId) {
		return new Intent(Intent.ACTION_MAIN).putExtra(WGPlatform.EXTRA_OPEN_ID, openId)
				.putExtra(WGPlatform.EXTRA_PLATFORM, WeGame.QQPLATID);
	}

	/** Taps a login button on a new LoginActivity and returns the intent of the AppActivity it started. */
	static Intent login(int button) {
		LoginActivity activity = start(null).get();
		activity.findViewById(button).performClick();
		idle();
		// A successful login finishes the login screen.
		assertTrue(activity.isFinishing());
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String nextOpenId(LoginActivity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("openId");
	}

	/**
	 * Stores a fresh random QQ account and reports it through the observer's OnLoginNotify once
	 * the looper drains.
	 */
	private static void signIn() {
		WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		idle();
	}

	/**
	 * flag is 0 when an account is stored and -2 when none is.
	 */
	private static LoginRet record() {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		return ret;
	}

	private static boolean loggedIn() {
		return record().flag == 0;
	}

	private static void assertButtonsUsable(LoginActivity activity) {
		assertTrue(activity.findViewById(R.id.button_qq).isClickable());
		assertTrue(activity.findViewById(R.id.button_wx).isClickable());
	}

	@Test
	public void startWithoutAccountWaitsThenOffersButtons() {
		LoginActivity activity = start(null).get();
		Dialog waiting = ShadowDialog.getLatestDialog();
		// The waiting dialog exists from onCreate and is already hidden, since the automatic login
		// answered with no account.
		assertEquals("自动登录中...", shadowOf(waiting).getTitle());
		assertFalse(waiting.isShowing());
		assertEquals("QQ", ((Button) activity.findViewById(R.id.button_qq)).getText());
		assertEquals("微信", ((Button) activity.findViewById(R.id.button_wx)).getText());
		assertButtonsUsable(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void qqLoginStartsAppActivityWithQqSession() {
		Intent intent = login(R.id.button_qq);
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		// sessionId and sessionType are fixed per platform, not taken from the account.
		assertEquals("openid", intent.getStringExtra("sessionId"));
		assertEquals(1, intent.getIntExtra("platform", 0));
		assertEquals("kp_actoken", intent.getStringExtra("sessionType"));
		// QQ carries a separate pay token, so it must differ from the access token sent as
		// openkey. For Weixin, below, the two are equal.
		assertFalse(intent.getStringExtra("qqPayToken").isEmpty());
		assertNotEquals(intent.getStringExtra("qqPayToken"), intent.getStringExtra("openkey"));
		LoginRet record = record();
		assertEquals(record.getAccessToken(), intent.getStringExtra("openkey"));
		assertEquals(record.open_id, intent.getStringExtra("openId"));
		assertEquals(LoginActivity.openId, record.open_id);
		assertEquals(record.pf, intent.getStringExtra("pf"));
		assertEquals(record.pf_key, intent.getStringExtra("pfKey"));
	}

	@Test
	public void weixinLoginStartsAppActivityWithWeixinSession() {
		Intent intent = login(R.id.button_wx);
		assertEquals("hy_gameid", intent.getStringExtra("sessionId"));
		assertEquals(2, intent.getIntExtra("platform", 0));
		assertEquals("wc_actoken", intent.getStringExtra("sessionType"));
		assertFalse(intent.getStringExtra("openkey").isEmpty());
		assertEquals(record().getAccessToken(), intent.getStringExtra("openkey"));
		assertEquals(intent.getStringExtra("openkey"), intent.getStringExtra("qqPayToken"));
		assertEquals(record().open_id, intent.getStringExtra("openId"));
	}

	/**
	 * instrumentedPackages makes Robolectric instrument this app's classes, so their clock reads
	 * follow ShadowSystemClock.
	 */
	@Test
	@Config(instrumentedPackages = { "com.aldanix.shachengguaji" })
	public void storedAccountLogsInAtStartAndAfterHalfAnHourAway() {
		// The first login stores the account, and the new screen below must log it in without a
		// tap.
		String openId = login(R.id.button_qq).getStringExtra("openId");
		ActivityController<LoginActivity> c = start(null);
		assertEquals(openId, nextOpenId(c.get()));
		assertTrue(c.get().isFinishing());

		// Time before the pause does not count; only the span from pause to resume does. 1800
		// seconds away starts nothing, and 1801 seconds logs the stored account in again.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1000));
		c.pause();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1800));
		c.resume();
		idle();
		assertNull(shadowOf(c.get()).getNextStartedActivity());

		c.pause();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1801));
		c.resume();
		idle();
		assertEquals(openId, nextOpenId(c.get()));
	}

	@Test
	public void wakeUpWithNoOrTheSameAccountLogsIn() {
		// With nothing stored, the waking account is stored and logged in.
		assertEquals("A", nextOpenId(start(wakeBy("A")).get()));
		LoginActivity again = start(wakeBy("A")).get();
		// The same account now yields two launches, and each getNextStartedActivity call takes
		// one.
		assertEquals("A", nextOpenId(again));
		assertEquals("A", nextOpenId(again));
		// The latest dialog is still the waiting one, so no account choice was offered.
		assertEquals("自动登录中...", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void wakeUpWithAnotherAccountAsksWhichToUse() {
		String local = login(R.id.button_qq).getStringExtra("openId");
		ActivityController<LoginActivity> c = start(wakeBy("B"));
		// The stored account is launched at start, and only then does the wake-up by B raise the
		// choice.
		assertEquals(local, nextOpenId(c.get()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("异账号提示", shadowOf(dialog).getTitle());
		assertEquals("本地账号", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The positive button keeps the local account, which is launched again.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(local, nextOpenId(c.get()));

		// A wake-up delivered to the running screen as a new intent raises the same choice, and
		// the neutral button switches to C.
		c.newIntent(wakeBy("C"));
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拉起账号", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("C", nextOpenId(c.get()));
	}

	@Test
	public void wakeUpFlagsAndAFailedSwitchLogOut() {
		ActivityController<LoginActivity> c = start(null);
		MsdkCallback callback = new MsdkCallback(c.get());
		// Flag 3002 keeps the signed-in account, while 3001 and the unlisted 9999 log it out.
		for (int flag : new int[] { 3002, 3001, 9999 }) {
			signIn();
			WakeupRet ret = new WakeupRet();
			ret.flag = flag;
			callback.OnWakeupNotify(ret);
			assertEquals("flag " + flag, flag == 3002, loggedIn());
		}
		assertButtonsUsable(c.get());

		// Woken twice by another account: the second choice finds no account aside any more.
		signIn();
		c.newIntent(wakeBy("D"));
		c.newIntent(wakeBy("D"));
		idle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		((AlertDialog) shown.get(shown.size() - 2)).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("D", LoginActivity.openId);
		// This switch fails and the account is logged out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(loggedIn());
	}

	@Test
	public void failedLoginsPutTheButtonsBackAndUnlistedFlagsLogOut() {
		LoginActivity activity = start(null).get();
		MsdkCallback callback = new MsdkCallback(activity);
		// -2 and the 2000-range flags keep the stored account, and only the unlisted 1234 logs it
		// out. Every one hides the waiting dialog and leaves the buttons usable.
		for (int flag : new int[] { -2, 2000, 2001, 2002, 2004, 1234 }) {
			signIn();
			activity.startWaiting();
			LoginRet ret = new LoginRet();
			ret.flag = flag;
			callback.OnLoginNotify(ret);
			assertFalse("flag " + flag, LoginActivity.mAutoLoginWaitingDlg.isShowing());
			assertButtonsUsable(activity);
			assertEquals("flag " + flag, flag != 1234, loggedIn());
		}

		// flag 0 with an otherwise empty result (platform 0, empty open_id) is shown as a login
		// error, and the buttons stay usable.
		callback.OnLoginNotify(new LoginRet());
		assertEquals("UserLogin error!!!", ShadowToast.getTextOfLatestToast());
		assertButtonsUsable(activity);
	}

	@Test
	public void secondInstanceFinishesAtOnce() {
		// The second screen finishes at once while the first stays MsdkCallback.mainActivity.
		LoginActivity first = start(null).get();
		LoginActivity second = start(null).get();
		assertTrue(second.isFinishing());
		assertFalse(first.isFinishing());
		assertEquals(first, MsdkCallback.mainActivity);
	}

	@Test
	public void restartAppRelaunchesTheLauncherActivity() {
		LoginActivity activity = start(null).get();
		// Turns System.exit into a SecurityException carrying the status, so the test process
		// survives and the status can be checked. checkPermission is left empty so that no other
		// action is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.restartApp();
			fail("the process should end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later code can set or use the default again.
			System.setSecurityManager(null);
		}
		// The relaunch intent was started before the exit.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void adBackPressClosesTheAdOfItsScene() {
		ADRet ret = new ADRet();
		ret.scene = "pause";
		new MsdkADCallback().OnADBackPressedNotify(ret);
		assertTrue(ShadowLog.getLogsForTag("MSDK").stream().anyMatch(l -> l.msg.equals("WGCloseAD pause")));
	}
}
