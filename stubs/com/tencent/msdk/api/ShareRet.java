/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a share result. */
package com.tencent.msdk.api;

public class ShareRet {
	public int flag;
	public String desc = "";
}
