/*
 * Status view click handler built on OnFiveMultiClickListener; the base class decides which clicks
 * reach onFiveMultiClick, and the view passed in is not read.
 */
package com.ralbenor.platformsdk.ui.base.view.statusview;

import android.view.View;

import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.Objects;

public class StatusViewMultiClickListener extends OnFiveMultiClickListener {

    /**
     * Runs only when OnFiveMultiClickListener lets the click through, at most once per 500 ms.
     */
    @Override
    public void onFiveMultiClick(View v) {
        Objects.requireNonNull(null);
        throw null;
    }
}
