/* Stand-in for the voice chat SDK (not the real SDK): a model class, without members. */
package com.yunva.video.sdk.interfaces.logic.model;

public class TextMessageNotify {
}
