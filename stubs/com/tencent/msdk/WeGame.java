/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): the platform ids it reports. */
package com.tencent.msdk;

public class WeGame {
	public static final int WXPLATID = 1;
	public static final int QQPLATID = 2;
}
