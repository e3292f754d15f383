/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): the app's ids and keys. */
package com.tencent.msdk.api;

public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String wxAppId;
	public String wxAppKey;
	public String offerId;
}
