package com.aldanix.shachengguaji;

import com.tencent.msdk.api.WGSaveUpdateObserver;

/**
 * Update observer that LoginActivity registers with the SDK. The app handles no update event.
 */
class SaveUpdateDemoObserver implements WGSaveUpdateObserver {
}
