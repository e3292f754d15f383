/*
 * Stand-in for the voice chat SDK (not the real SDK, and no voice server behind it). It answers
 * init and login, after the call returns, on the main thread; all other events would come from
 * the voice server, and it makes none up.
 */
package com.yunva.video.sdk;

import android.os.Handler;
import android.os.Looper;

public class YunvaVideoTroops {
	private static VideoTroopsRespondListener listener;

	public static void init(String appId, VideoTroopsRespondListener l) {
		listener = l;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.initComplete();
			}
		});
	}

	/** The same account always gets the same yunvaId; an empty one is refused. */
	public static void login(final String account) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (account == null || account.isEmpty()) {
					listener.onLoginResp(-1, "account is empty", null);
				} else {
					listener.onLoginResp(0, "", account.hashCode() & 0xffffffffL);
				}
			}
		});
	}
}
