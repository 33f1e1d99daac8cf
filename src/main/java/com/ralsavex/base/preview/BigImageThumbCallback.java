/*
 * Drives one ProgressWheel from the thumbnail stage of the big image loader, turning the
 * percentage into an angle and a label. The adapter passed in is not kept.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader.ImageLoader;

/**
 * Progress for the thumbnail of a big original. The wheel is hidden whether it succeeds or fails.
 */
public class BigImageThumbCallback implements ImageLoader.ThumbCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressWheel wheel;

    public BigImageThumbCallback(OriginalImagePager.MediaPagerAdapter pagerAdapter, ProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 1629, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onProgress: " + progress);
        // progress runs from 0 to 100, times 3.6 degrees. For example, 25 gives 90.
        wheel.setProgress((int) (progress * 3.6f));
        // The label shows the raw percentage, so 25 appears as "25%" beside a 90 value.
        wheel.setText(progress + "%");
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onSuccess: ");
        // Nothing in this callback makes the wheel visible again once it is GONE.
        wheel.setVisibility(View.GONE);
    }

    @Override
    public void onFail(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1631, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onFail: " + error.getMessage());
        wheel.setVisibility(View.GONE);
    }
}
