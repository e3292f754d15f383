/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): its logger, writing to android.util.Log. */
package com.tencent.msdk.tools;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
	public static void d(Object... msg) {
		Log.d("MSDK", TextUtils.join(" ", msg));
	}

	public static void e(Object... msg) {
		Log.e("MSDK", TextUtils.join(" ", msg));
	}
}
