/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a token of a login (QQ: 1 access, 2 pay; Weixin: 3 access, 5 refresh). */
package com.tencent.msdk.api;

public class TokenRet {
	public int type;
	public String value;
	public long expiration;
}
