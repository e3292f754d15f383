/*
 * Runs the login flow by hand and prints each step. The launcher intent, with an optional waking
 * account from -Dwake, drives LoginActivity. If nothing was launched automatically, the button
 * chosen by -Dbutton is tapped. The started intent's extras are printed in key order and fed to a
 * new AppActivity, whose account text and latest voice SDK toast follow. The lifecycle is split
 * after create so the waiting dialog can be read before the login answer arrives.
 */
package com.aldanix.shachengguaji;

import static com.aldanix.shachengguaji.LoginActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.tmgp.skrxdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;

/**
 * The start, not a test: it runs LoginActivity as the launcher does, taps the button that
 * -Dbutton names (qq or wx), then runs the AppActivity that LoginActivity started, and prints
 * what each shows. -Dwake=OPENID starts it as woken by another app with that account.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		// Gives LoginActivity the launcher's action and category, as a real start would.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (System.getProperty("wake") != null) {
			launch.putExtra(WGPlatform.EXTRA_OPEN_ID, System.getProperty("wake"));
		}
		// Stops after create so the dialog state is printed before idle delivers the automatic
		// login answer.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch).create();
		Dialog waiting = ShadowDialog.getLatestDialog();
		System.out.println("LoginActivity: dialog \"" + shadowOf(waiting).getTitle() + "\" showing: " + waiting.isShowing());
		LoginActivity login = controller.start().postCreate(null).resume().visible().get();
		idle();
		System.out.println("LoginActivity: dialog showing: " + waiting.isShowing());
		Intent next = shadowOf(login).getNextStartedActivity();
		// null means neither a stored nor a waking account was logged in, so a button must be
		// tapped.
		if (next == null) {
			Button qq = (Button) login.findViewById(R.id.button_qq), wx = (Button) login.findViewById(R.id.button_wx);
			System.out.println("LoginActivity: buttons [" + qq.getText() + "] [" + wx.getText() + "], clickable: "
					+ (qq.isClickable() && wx.isClickable()));
			// Any value other than wx, or none at all, taps QQ.
			Button tapped = "wx".equals(System.getProperty("button")) ? wx : qq;
			System.out.println("tap [" + tapped.getText() + "]");
			tapped.performClick();
			idle();
			next = shadowOf(login).getNextStartedActivity();
		}
		System.out.println("LoginActivity started " + next.getComponent().getClassName() + ", finishing: "
				+ login.isFinishing());
		// The TreeSet sorts the keys so the printed order is stable.
		for (String key : new TreeSet<String>(next.getExtras().keySet())) {
			System.out.println("  " + key + " = " + next.getExtras().get(key));
		}
		AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		TextView account = (TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("AppActivity shows:\n" + account.getText());
		// Lets the voice SDK's init and login answers run, so the printed toast is their last
		// result.
		idle();
		System.out.println("AppActivity toast (voice SDK): " + ShadowToast.getTextOfLatestToast());
	}
}
