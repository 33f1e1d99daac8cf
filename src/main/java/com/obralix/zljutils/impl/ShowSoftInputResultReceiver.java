/*
 * Result callback used after a request to show the soft keyboard. If the input method reports the
 * keyboard hidden, it toggles the keyboard so it shows.
 */
package com.obralix.zljutils.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.obralix.zljutils.ZljUtils;

/**
 * Result callback for showing the keyboard; runs on the handler's thread.
 */
public class ShowSoftInputResultReceiver extends ResultReceiver {
    /**
     * Create a new ResultReceive to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var>.
     *
     * @param handler
     */
    public ShowSoftInputResultReceiver(Handler handler) {
        // onReceiveResult runs on this handler's thread.
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // When the result reports the keyboard as hidden, toggleSoftInput is called to change its
        // state by hand; other results are ignored.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            //纯手工修改键盘的显示状态
            ((InputMethodManager) ZljUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
