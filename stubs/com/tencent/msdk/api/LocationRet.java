/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a location result. */
package com.tencent.msdk.api;

public class LocationRet {
	public int flag;
	public int platform;
	public double longitude;
	public double latitude;
}
