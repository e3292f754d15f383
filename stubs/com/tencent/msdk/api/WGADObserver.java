/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): the observer of ad results. */
package com.tencent.msdk.api;

public interface WGADObserver {
	void OnADNotify(ADRet ret);

	void OnADBackPressedNotify(ADRet ret);
}
