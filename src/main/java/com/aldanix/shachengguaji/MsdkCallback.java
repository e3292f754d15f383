/*
 * Receives WGPlatform results and either drives LoginActivity or rebroadcasts them as text. The
 * constructor stores the activity and a LocalBroadcastManager in static fields, so the most
 * recently built instance's activity handles all login and wakeup results, and sendResult does
 * nothing until one instance exists. Login results dismiss the waiting dialog; login and wakeup
 * results then call letUserLogin, letUserLost, letUserLogout or showDiffLogin, depending on the
 * flag. Share, relation, feedback and location results become local broadcasts with action
 * LOCAL_ACTION and a "Result" string extra.
 */
package com.aldanix.shachengguaji;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MsdkCallback implements WGPlatformObserver {
	public static final String LOCAL_ACTION = "com.aldanix.shachengguaji";
	private static LocalBroadcastManager lbm;
	
	/**
	 * Overwritten by each constructor call; the cast throws ClassCastException for any Activity
	 * that is not a LoginActivity.
	 */
	public static LoginActivity mainActivity;
	MsdkCallback(Activity con) {
		mainActivity = (LoginActivity) con;
		lbm = LocalBroadcastManager.getInstance(mainActivity.getApplicationContext());
	}
	
	/**
	 * Silent while lbm is null, which is the case before any MsdkCallback has been constructed;
	 * the broadcast goes only to receivers registered with LocalBroadcastManager.
	 */
	public static void sendResult(String result) {
		
		if (lbm != null) {
			Intent sendResult = new Intent(LOCAL_ACTION);
			sendResult.putExtra("Result", result);
			Logger.d("send: " + result);
			lbm.sendBroadcast(sendResult);			
		}
	}
	
	@Override
	public void OnLoginNotify(LoginRet ret) {
		Logger.e("login called");
		Logger.e("login ret.flag" + ret.flag);
		// Flags 0, 2005 and 3004 count as success, and -2, 2000, 2001, 2002 and 2004 only show the
		// buttons again without a logout. Any other flag logs out. The waiting dialog is dismissed
		// on every path.
		switch (ret.flag) {
		case 0:
		case 2005:
		case 3004: {
			mainActivity.stopWaiting();
			String open_id = ret.open_id;
			String pf = ret.pf;
			String pf_key = ret.pf_key;
			LoginActivity.platform = ret.platform;
			for (TokenRet tr : ret.token) {
				switch (tr.type) {
				case 3:
					String pay_token = tr.value;
					long pay_expire = tr.expiration;
					break;
				case 5:
					String wxPayToken = tr.value;
					long wxPayExpire = tr.expiration;
					break;
				default:
					break;
				}
			}

			Logger.e("login succ");
			// letUserLogin reads the SDK's stored login record again instead of using this ret.
			mainActivity.letUserLogin();
			break;
		}
		case -2:
		case 2000:
		case 2001:
		case 2002:
		case 2004:
		{
			Logger.e("login faild:" + ret.desc);
			mainActivity.stopWaiting();
			mainActivity.letUserLost();
			break;
		}
		default:
			Logger.e("ret.flag:" + ret.flag);
			mainActivity.stopWaiting();
			mainActivity.letUserLogout();
		}
	}

	@Override
	public void OnShareNotify(ShareRet ret) {
		Logger.d("called");
		String result;
		switch (ret.flag) {
			case 0: {
				result = "Share success\n" + ret.toString();
				break;
			}
			default: {
				Logger.d(ret.desc);
				result = "Share faild: \n" + ret.toString();
			}
		}
		sendResult(result);
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Logger.d("called");

		Logger.d(ret.toString() + ":flag:" + ret.flag);
		Logger.d(ret.toString() + "desc:" + ret.desc);
		Logger.d(ret.toString() + "platform:" + ret.platform);
		LoginActivity.platform = ret.platform;
		// Flag 0 or 3004 goes to letUserLogin, 3002 does nothing, and 3003 opens the account
		// choice dialog. 3001 and every other flag log out. Unlike OnLoginNotify, no path here
		// dismisses the waiting dialog.
		if (ret.flag == 0 || 3004 == ret.flag) {
			Logger.d("login success flag:" + ret.flag);
			mainActivity.letUserLogin();
		} else if (3002 == ret.flag) {
		} else if (ret.flag == 3003) {
			Logger.d("diff account");
			mainActivity.showDiffLogin();
		} else if (ret.flag == 3001) {
			Logger.d("need login");
			mainActivity.letUserLogout();
		} else {
			Logger.d("logout");
			mainActivity.letUserLogout();
		}
	}

	@Override
	public void OnRelationNotify(RelationRet relationRet) {
		String result = relationRet.toString();
		Logger.d("OnRelationNotify" + result);
		sendResult(result);		
	}

	@Override
	public void OnFeedbackNotify(int flag, String desc) {
		// Locale.CHINA makes the number formatting independent of the device locale.
		String result = String.format(Locale.CHINA, "flag: %d; desc: %s;", flag, desc);
		Logger.d(result);
		sendResult(result);
	}

	@Override
	public String OnCrashExtMessageNotify() {
		Logger.d(String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
		Date nowTime = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The returned text, ending in the current local time, is handed back to the SDK as extra
		// crash information.
		return "new Upload extra crashing message for rqd1.7.8 on " + time.format(nowTime);
	}

	@Override
	public void OnLocationNotify(RelationRet relationRet) {
		Logger.d(relationRet);
		sendResult(relationRet.toString());
	}

	@Override
	public void OnLocationGotNotify(LocationRet locationRet) {
		Logger.d(locationRet.toString());
		// The four fields are joined with newlines into a single Result string.
		String result = "flag: " + locationRet.flag + "\nplatform: " + locationRet.platform + "\nlongitude: "
				+ locationRet.longitude + "\nlatitude: " + locationRet.latitude;
		sendResult(result);
	}

}
