/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): the observer of updates; the app calls none of its members. */
package com.tencent.msdk.api;

public interface WGSaveUpdateObserver {
}
