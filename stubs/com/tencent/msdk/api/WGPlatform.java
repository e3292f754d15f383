/*
 * Stand-in for the QQ/Weixin sign-in SDK (not the real SDK, and no sign-in service behind it).
 * WGLogin signs in a new stand-in account and stores it in the app's SharedPreferences, where the
 * next start finds it. A waking app hands an account in the intent extras EXTRA_PLATFORM (int)
 * and EXTRA_OPEN_ID; EXTRA_HALL (boolean) marks a wake-up from the hall. Like the real SDK it
 * answers after the call returns, on the main thread.
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;

import java.util.UUID;

public class WGPlatform {
	public static final String EXTRA_PLATFORM = "msdk.platform";
	public static final String EXTRA_OPEN_ID = "msdk.open_id";
	public static final String EXTRA_HALL = "msdk.hall";

	private static Activity activity;
	private static Context context;
	private static WGPlatformObserver observer;
	private static WGADObserver adObserver;
	private static WGSaveUpdateObserver saveUpdateObserver;
	/** The account that woke the app while another one was stored. */
	private static LoginRet waking;

	/**
	 * baseInfo is ignored in this stub, unlike the real SDK, which takes the app ids and keys from
	 * it.
	 */
	public static void Initialized(Activity a, MsdkBaseInfo baseInfo) {
		activity = a;
		context = a.getApplicationContext();
	}

	public static boolean IsDifferentActivity(Activity a) {
		return activity != null && activity != a && !activity.isFinishing() && !activity.isDestroyed();
	}

	public static void onDestory(Activity a) {
		if (activity == a) {
			activity = null;
		}
	}

	/**
	 * The permission is ignored in this stub, whereas the real SDK uses it to choose what QQ
	 * authorization requests.
	 */
	public static void WGSetPermission(int permission) {
	}

	public static void WGSetObserver(WGPlatformObserver o) {
		observer = o;
	}

	public static void WGSetADObserver(WGADObserver o) {
		adObserver = o;
	}

	public static void WGSetSaveUpdateObserver(WGSaveUpdateObserver o) {
		saveUpdateObserver = o;
	}

	public static void WGLogin(final EPlatform platform) {
		post(new Runnable() {
			public void run() {
				LoginRet ret = account(platform.val(), newId());
				store(ret);
				observer.OnLoginNotify(ret);
			}
		});
	}

	public static void WGLoginWithLocalInfo() {
		post(new Runnable() {
			public void run() {
				LoginRet ret = new LoginRet();
				WGGetLoginRecord(ret);
				observer.OnLoginNotify(ret);
			}
		});
	}

	public static void WGGetLoginRecord(LoginRet ret) {
		SharedPreferences p = prefs();
		if (!p.contains("open_id")) {
			ret.flag = -2;
			ret.desc = "no local account";
			return;
		}
		ret.flag = 0;
		ret.platform = p.getInt("platform", 0);
		ret.open_id = p.getString("open_id", "");
		ret.pf = p.getString("pf", "");
		ret.pf_key = p.getString("pf_key", "");
		addTokens(ret, p.getString("access", ""), p.getString("second", ""));
	}

	public static void WGLogout() {
		prefs().edit().clear().commit();
	}

	public static boolean wakeUpFromHall(Intent intent) {
		return intent.getBooleanExtra(EXTRA_HALL, false);
	}

	public static void handleCallback(Intent intent) {
		final String openId = intent.getStringExtra(EXTRA_OPEN_ID);
		if (openId == null) {
			return;
		}
		final int platform = intent.getIntExtra(EXTRA_PLATFORM, WeGame.QQPLATID);
		post(new Runnable() {
			public void run() {
				LoginRet stored = new LoginRet();
				WGGetLoginRecord(stored);
				WakeupRet ret = new WakeupRet();
				ret.platform = platform;
				if (stored.flag != 0) {
					store(account(platform, openId));
				} else if (stored.platform != platform || !stored.open_id.equals(openId)) {
					waking = account(platform, openId);
					ret.flag = 3003;
				}
				observer.OnWakeupNotify(ret);
			}
		});
	}

	/** true signs in the account that woke the app, false the stored one; false when there is none. */
	public static boolean WGSwitchUser(boolean switchToLaunchUser) {
		final LoginRet ret = new LoginRet();
		if (switchToLaunchUser) {
			if (waking == null) {
				return false;
			}
			store(waking);
		}
		waking = null;
		WGGetLoginRecord(ret);
		if (ret.flag != 0) {
			return false;
		}
		post(new Runnable() {
			public void run() {
				observer.OnLoginNotify(ret);
			}
		});
		return true;
	}

	public static void WGCloseAD(String scene) {
		Logger.d("WGCloseAD", scene);
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onRestart() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("msdk", Context.MODE_PRIVATE);
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	private static LoginRet account(int platform, String openId) {
		LoginRet ret = new LoginRet();
		ret.platform = platform;
		ret.open_id = openId;
		ret.pf = "stub_" + platform;
		ret.pf_key = newId();
		addTokens(ret, newId(), newId());
		return ret;
	}

	private static void addTokens(LoginRet ret, String access, String second) {
		boolean qq = ret.platform == WeGame.QQPLATID;
		ret.token.add(token(qq ? 1 : 3, access));
		ret.token.add(token(qq ? 2 : 5, second));
	}

	private static TokenRet token(int type, String value) {
		TokenRet tr = new TokenRet();
		tr.type = type;
		tr.value = value;
		return tr;
	}

	private static void store(LoginRet ret) {
		prefs().edit().putInt("platform", ret.platform).putString("open_id", ret.open_id)
				.putString("pf", ret.pf).putString("pf_key", ret.pf_key)
				.putString("access", ret.token.get(0).value).putString("second", ret.token.get(1).value)
				.commit();
	}
}
