/*
 * Receives ad events from WGPlatform. Notifications are logged and rebroadcast as text through
 * MsdkCallback.sendResult, and a back press closes the ad for the scene that ret reports.
 */
package com.aldanix.shachengguaji;

import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.WGADObserver;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

class MsdkADCallback implements WGADObserver {
	@Override
	public void OnADNotify(ADRet ret) {
		Logger.d("MsdkADCallback OnADNotify:" + ret.toString());
		MsdkCallback.sendResult(ret.toString());
	}

	@Override
	public void OnADBackPressedNotify(ADRet ret) {
		Logger.d("MsdkADCallback OnADBackPressedNotify:" + ret.toString());
		WGPlatform.WGCloseAD(ret.scene);
	}
}
