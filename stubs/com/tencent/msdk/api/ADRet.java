/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): an ad result, with the scene of its ad. */
package com.tencent.msdk.api;

public class ADRet {
	public String scene = "";
}
