/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): the observer of login, wake-up and other results. */
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);

	void OnShareNotify(ShareRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(RelationRet relationRet);

	void OnFeedbackNotify(int flag, String desc);

	String OnCrashExtMessageNotify();

	void OnLocationNotify(RelationRet relationRet);

	void OnLocationGotNotify(LocationRet locationRet);
}
