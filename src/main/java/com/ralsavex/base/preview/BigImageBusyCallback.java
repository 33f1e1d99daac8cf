/*
 * Busy callback for a BigImageView that toggles a single ZZProgressBar, visible on start and gone
 * on finish. Each method returns early when PatchProxy reports the call as handled.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.ZZProgressBar;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.view.BigImageView;

/**
 * Shows the loading bar while the big image viewer reports it is busy, and hides it when the work
 * finishes.
 */
public class BigImageBusyCallback implements BigImageView.BusyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZZProgressBar progressBar;

    /**
     * The adapter argument is not stored; only the progress bar is kept.
     */
    public BigImageBusyCallback(OriginalImagePager.MediaPagerAdapter adapter, ZZProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so the bar gives its layout space back while the viewer is
        // idle.
        progressBar.setVisibility(View.GONE);
    }
}
