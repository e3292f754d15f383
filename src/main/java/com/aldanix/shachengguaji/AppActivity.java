/*
 * Shows the platform and openId extras of the starting intent, listens for local broadcasts on
 * MsdkCallback.LOCAL_ACTION and initializes the voice SDK with a VideoRespondListenerImpl. Voice
 * SDK results arrive as Messages on dealReturnMsgHandler. Init completion starts a voice login
 * with the intent's openId, and every other result becomes a toast. The static appActivity is set
 * in onCreate and cleared in onDestroy, so anything that reaches the screen through it finds null
 * once the screen is gone.
 */
package com.aldanix.shachengguaji;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;
import android.widget.Toast;

import com.aldanix.shachengguaji.yunvasdk.VideoRespondListenerImpl;
import com.aldanix.shachengguaji.yunvasdk.WhatType;
import com.yunva.video.sdk.YunvaVideoTroops;

/**
 * Game screen. It shows the account LoginActivity handed over, joins the voice SDK through
 * VideoRespondListenerImpl and shows the SDK results MsdkCallback broadcasts.
 */
public class AppActivity extends Activity {
	/**
	 * The running instance, or null. VideoRespondListenerImpl posts to its dealReturnMsgHandler.
	 */
	public static AppActivity appActivity;
	public static String chanelId = "";
	private static String yunvaAppId = "YOUR_YUNVA_APP_ID";

	private Long yunvaId;

	/**
	 * Bound to the main looper, so the toasts and the login call run on the UI thread whatever
	 * thread posts. msg.what picks the action. Any what without its own case, failures included,
	 * shows String.valueOf(msg.obj), which gives "null" for a null obj.
	 */
	public Handler dealReturnMsgHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WhatType.INIT_COMPLETE:
				// The voice login can only follow a completed init. The tests show that an empty
				// openId ends in an "account is empty" toast.
				YunvaVideoTroops.login(getIntent().getStringExtra("openId"));
				break;
			case WhatType.LOGIN_SUCCESS:
				// msg.obj must be a Long here, or the cast throws.
				yunvaId = (Long) msg.obj;
				show("yunvaId: " + yunvaId);
				break;
			case WhatType.LOGOUT_SUCCESS:
				show("logout");
				break;
			case WhatType.ON_MIC_RESP:
				// The text comes in obj and the code in arg1, shown for example as "grab: 7".
				show(msg.obj + ": " + msg.arg1);
				break;
			default:
				show(String.valueOf(msg.obj));
				break;
			}
		}
	};

	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			show(intent.getStringExtra("Result"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appActivity = this;
		Intent intent = getIntent();
		TextView account = new TextView(this);
		account.setText("platform: " + intent.getIntExtra("platform", 0) + "\nopenId: "
				+ intent.getStringExtra("openId"));
		setContentView(account);
		// Paired with the unregister in onDestroy, which must use the same LocalBroadcastManager.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(resultReceiver,
				new IntentFilter(MsdkCallback.LOCAL_ACTION));
		YunvaVideoTroops.init(yunvaAppId, new VideoRespondListenerImpl());
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed and appActivity cleared, so results that arrive after
		// destruction are dropped instead of toasted.
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(resultReceiver);
		appActivity = null;
		super.onDestroy();
	}

	private void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}
}
