/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a wake-up result. */
package com.tencent.msdk.api;

public class WakeupRet {
	public int flag;
	public String desc = "";
	public int platform;
}
