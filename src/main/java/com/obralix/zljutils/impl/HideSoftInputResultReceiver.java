/*
 * Result callback used after a request to hide the soft keyboard. If the input method reports the
 * keyboard still showing, it toggles the keyboard by hand.
 */
package com.obralix.zljutils.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.obralix.zljutils.ZljUtils;

/**
 * Result callback for hiding the keyboard; runs on the handler's thread.
 */
public class HideSoftInputResultReceiver extends ResultReceiver {
    /**
     * Create a new ResultReceive to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var>.
     *
     * @param handler
     */
    public HideSoftInputResultReceiver(Handler handler) {
        // onReceiveResult runs on this handler's thread.
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // When the result reports the keyboard as shown, toggleSoftInput is called; other codes
        // are ignored.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
            //纯手工修改键盘的显示状态
            ((InputMethodManager) ZljUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
