/*
 * Stores a listener of a method-less interface; outside classes can set it only through the public
 * field.
 */
package com.ralbenor.platformsdk.util;

/**
 * 说明：软键盘监听器
 */
public class SoftKeyBoardListener {
    public OnSoftKeyBoardChangeListener listener;

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
    }

}
