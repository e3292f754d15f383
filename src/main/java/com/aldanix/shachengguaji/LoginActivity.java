/*
 * Drives the login screen. onCreate configures WGPlatform with app ids and keys, registers
 * MsdkCallback and the ad and update observers, shows a waiting dialog and tries a login from
 * locally stored info. The SDK reports results through MsdkCallback, which calls back into
 * letUserLogin, letUserLost, letUserLogout or showDiffLogin here. letUserLogin reads the login
 * record and, for a QQ or Weixin login with a non-empty open id, passes the credentials as extras
 * to AppActivity and finishes. Lifecycle callbacks forward to WGPlatform, and onPause/onResume
 * track time away so that automatic login is retried after more than 1800 seconds.
 */
package com.aldanix.shachengguaji;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;
import com.tencent.tmgp.skrxdx.R;

public class LoginActivity extends Activity{
	/**
	 * Static, so it outlives any one activity instance; each startWaiting replaces it with a
	 * dialog bound to the current activity.
	 */
	public static ProgressDialog mAutoLoginWaitingDlg;
	public static ProgressDialog mProgressDialog;
	/**
	 * Also passed as offerId in onCreate, so the QQ app id and the offer id always match.
	 */
	private static String qqAppId  = "YOUR_QQ_APP_ID";
	private static String wxAppId = "YOUR_WX_APP_ID";
	/**
	 * Static and set in letUserLogin from the login record; an empty value means no navigation to
	 * AppActivity has happened.
	 */
	public static String openId = "";

	/**
	 * Reset to empty on each successful letUserLogin, then filled from token type 2 or 3 when
	 * present.
	 */
	private String qqPayToken = "";

	private String pf = "";
	private String pfKey = "";
	private String acctType = "";
	/**
	 * Seconds since the epoch, recorded in onPause; 0 means the activity has not been paused yet,
	 * which turns off the resume check.
	 */
	private long pauseTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A duplicate instance finishes here before any SDK setup or layout, so none of the rest
		// of onCreate runs for it.
		if (WGPlatform.IsDifferentActivity(this)) {
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			this.finish();
		} else {
			MsdkBaseInfo baseInfo = new MsdkBaseInfo();
			baseInfo.qqAppId = qqAppId;
			baseInfo.qqAppKey = "YOUR_QQ_APP_KEY"; 
			baseInfo.wxAppId = wxAppId;	
			baseInfo.wxAppKey = "YOUR_WX_APP_KEY";
			baseInfo.offerId = qqAppId;
			
			WGPlatform.Initialized(this, baseInfo);
			WGPlatform.WGSetPermission(16777215);
			// MsdkCallback is registered before the auto-login call below, so that OnLoginNotify
			// has an observer to receive the result and dismiss the waiting dialog.
			WGPlatform.WGSetObserver(new MsdkCallback(this));
			WGPlatform.WGSetSaveUpdateObserver(new SaveUpdateDemoObserver());
			WGPlatform.WGSetADObserver(new MsdkADCallback());

			// The dialog shown here is dismissed by MsdkCallback.OnLoginNotify, whatever flag the
			// login ends with.
			startWaiting();
			WGPlatform.WGLoginWithLocalInfo();
			
			// Both branches only log; handleCallback below runs for every launch intent.
			if (WGPlatform.wakeUpFromHall(this.getIntent())) {
				Logger.d("LoginPlatform is Hall");
				Logger.d(this.getIntent());
			} else {
				Logger.d("LoginPlatform is not Hall");
				Logger.d(this.getIntent());
			}
			// 侦查是否被异账号唤醒
			WGPlatform.handleCallback(this.getIntent());
			
			// The buttons exist only after this layout is set; each click starts WGLogin for one
			// platform, and the outcome again reaches MsdkCallback.OnLoginNotify.
			setContentView(R.layout.activity_login1);
			
				
				Button bt_qq = findViewById(R.id.button_qq);
				Button bt_wx = findViewById(R.id.button_wx);
				bt_qq.setClickable(true);
				bt_wx.setClickable(true);

				bt_qq.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_QQ");
						WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
					}
				});
				bt_wx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_Weixin");
						WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
					}
				});
			
		}
	}
	/**
	 * Written by MsdkCallback from login and wakeup results; starts at the ePlatform_None value.
	 */
	protected static int platform = EPlatform.ePlatform_None.val();

	/**
	 * Shown by MsdkCallback when a wakeup reports flag 3003. The positive button calls
	 * WGSwitchUser(false) and the neutral one WGSwitchUser(true); if the switch returns false, the
	 * user is logged out and the login buttons are offered again.
	 */
	public void showDiffLogin() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("异账号提示");
		builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
		builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Toast.makeText(LoginActivity.this, "选择使用本地账号", Toast.LENGTH_LONG).show();
				if (!WGPlatform.WGSwitchUser(false)) {
					letUserLogout();
				}
			}
		});
		builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Toast.makeText(LoginActivity.this, "选择使用拉起账号", Toast.LENGTH_LONG).show();
				if (!WGPlatform.WGSwitchUser(true)) {
					letUserLogout();
				}
			}
		});
		builder.show();
	}

	/**
	 * startActivity must run before System.exit(0) ends the process; FLAG_ACTIVITY_CLEAR_TOP
	 * starts the package's launch activity with the activities above it cleared.
	 */
	public void restartApp() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		System.exit(0);
	}

	/**
	 * Both branches end with the QQ and Weixin buttons clickable and wired to WGLogin. The first
	 * branch sets the layout again before wiring them when the lookup returns null.
	 */
	public void letUserLost() {
			View loginPanel = findViewById(R.layout.activity_login1);
			if(loginPanel == null){
				setContentView(R.layout.activity_login1);
				
				Button bt_qq = findViewById(R.id.button_qq);
				Button bt_wx = findViewById(R.id.button_wx);
				bt_qq.setClickable(true);
				bt_wx.setClickable(true);

				bt_qq.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_QQ");
						WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
					}
				});
				bt_wx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_Weixin");
						WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
					}
				});
				
			}
			else
			{
				Button bt_qq = findViewById(R.id.button_qq);
				Button bt_wx = findViewById(R.id.button_wx);
				bt_qq.setClickable(true);
				bt_wx.setClickable(true);

				bt_qq.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_QQ");
						WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
					}
				});
				bt_wx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Logger.e("LoginPlatform is ePlatform_Weixin");
						WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
					}
				});
			}
		}
	

	/**
	 * Uses the SDK's stored login record rather than the LoginRet from the callback. A non-zero
	 * flag logs out. A zero flag for QQ or Weixin with a non-empty open id launches AppActivity
	 * and finishes. Any other platform, or an empty open id, leaves the activity on screen.
	 */
	public void letUserLogin() {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		Logger.d("flag: " + ret.flag);
		Logger.d("platform: " + ret.platform);
		if (ret.flag != 0) {
			Toast.makeText(LoginActivity.this, "UserLogin error!!!", Toast.LENGTH_LONG).show();
			Logger.d("UserLogin error!!!");
			letUserLogout();
		} else {
			qqPayToken = "";
			pf = ret.pf;
			pfKey = ret.pf_key;
			if (ret.platform == WeGame.QQPLATID || ret.platform == WeGame.WXPLATID) {

				// Types 2 and 3 both write qqPayToken, so the later match in the list wins: [type
				// 3 "a", type 2 "b"] leaves "b".
				for (TokenRet tr : ret.token) {
					switch (tr.type) {
					case 2:
						qqPayToken = tr.value;
						break;
					case 3:
						qqPayToken = tr.value;
						break;
					default:
						break;
					}
				}

				Logger.e("open_id: " + ret.open_id);
				openId = ret.open_id;
				if (!"".equals(openId)) {
					Log.e("", String.format("ret.open_id:%s,AppActivity.chanelId:%s", ret.open_id, AppActivity.chanelId));
					Intent intent = new Intent(getApplicationContext(), AppActivity.class);
					// For QQ, qqPayToken carries the pay token found above, which may be empty,
					// and openkey carries the access token. For Weixin, both extras carry the
					// access token.
					if (ret.platform == WeGame.QQPLATID) {
						intent.putExtra("sessionId", "openid");
						intent.putExtra("platform", 1);
						intent.putExtra("sessionType", "kp_actoken");
						intent.putExtra("qqPayToken", qqPayToken);
						intent.putExtra("openkey", ret.getAccessToken());
					}
					if (ret.platform == WeGame.WXPLATID) {
						intent.putExtra("sessionId", "hy_gameid");
						intent.putExtra("platform", 2);
						intent.putExtra("sessionType", "wc_actoken");
						intent.putExtra("qqPayToken", ret.getAccessToken());
						intent.putExtra("openkey", ret.getAccessToken());
					}
					// These three extras are sent for both platforms.
					intent.putExtra("openId", ret.open_id);
					intent.putExtra("pf", pf);
					intent.putExtra("pfKey", pfKey);
					startActivity(intent);
					
					Button bt_qq = findViewById(R.id.button_qq);
					Button bt_wx = findViewById(R.id.button_wx);
					// The buttons are disabled before finish, so taps made while the activity
					// closes cannot start a second login.
					bt_qq.setClickable(false);
					bt_wx.setClickable(false);
					this.finish();
				}

			}

		}
	}

	/**
	 * Logs out in the SDK first, then offers the login buttons again through letUserLost.
	 */
	public void letUserLogout() {
		WGPlatform.WGLogout();
		letUserLost();
	
	}

	void startWaiting() {
		Logger.d("startWaiting");
		mAutoLoginWaitingDlg = new ProgressDialog(this);
		stopWaiting();
		mAutoLoginWaitingDlg.setTitle("自动登录中...");
		mAutoLoginWaitingDlg.show();
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden, so callbacks can call it on
	 * every result.
	 */
	void stopWaiting() {
		Logger.d("stopWaiting");
		if (null != mAutoLoginWaitingDlg && mAutoLoginWaitingDlg.isShowing()) {
			mAutoLoginWaitingDlg.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		WGPlatform.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WGPlatform.onDestory(this);
		Logger.d("onDestroy");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: paused at 1000 s and resumed at 2900 s gives 1900 > 1800, so a waiting dialog
		// and a fresh local-info login start. Resumed at 2800 s gives exactly 1800, which is not
		// greater, so nothing starts. With pauseTime 0 the check is always skipped.
		WGPlatform.onResume();

		// auto login again after more than half an hour in the background
		if (pauseTime != 0 && (System.currentTimeMillis() / 1000) - pauseTime > 1800) {
			Logger.d("MsdkStart", "start auto login");
			startWaiting();
			WGPlatform.WGLoginWithLocalInfo();
		} else {
			Logger.d("MsdkStart", "do not start auto login");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		WGPlatform.onPause();

		// Stored in seconds to match the division in onResume.
		pauseTime = (System.currentTimeMillis()) / 1000;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded to WGPlatform after the framework's own handler has run.
		WGPlatform.onActivityResult(requestCode, resultCode, data);
		Logger.d("onActivityResult");

	}

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.d("onNewIntent");

		super.onNewIntent(intent);

		// As in onCreate, the hall check only changes the log lines; handleCallback runs in both
		// branches.
		if (WGPlatform.wakeUpFromHall(intent)) {
			Logger.d("LoginPlatform is Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		} else {
			Logger.d("LoginPlatform is not Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		}

	}

}
