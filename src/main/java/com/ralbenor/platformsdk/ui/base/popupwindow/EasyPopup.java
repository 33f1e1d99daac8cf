/*
 * Concrete BasePopup bound to itself as the type parameter.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

public class EasyPopup extends BasePopup<EasyPopup> {
    public interface OnViewListener {
    }
}
