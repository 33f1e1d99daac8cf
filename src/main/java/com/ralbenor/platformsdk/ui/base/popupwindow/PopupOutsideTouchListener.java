/*
 * Touch listener for a popup that distinguishes a down event from an outside event before anything
 * else is examined.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.MotionEvent;
import android.view.View;

public class PopupOutsideTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getX is relative to the touched view, and the int cast truncates toward zero.
        final int x = (int) event.getX();
        event.getY();
        // A down event and an outside event are handled separately; other actions fall through and
        // return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (x >= 0) {
                throw null;
            }
            throw null;
        }
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            throw null;
        }
        return false;
    }
}
