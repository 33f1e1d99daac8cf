/*
 * Reacts to events from ShareProductionImage's loader. onStart and onImageResult log through ZLog,
 * and onFailure and onAllLoaded call ShopPosterShareUtil.setGenerating with null arguments and
 * false. onImageResult branches on the image type it is given. Each callback checks PatchProxy
 * first and skips its body when a patch runs.
 */
package com.ralsavex.base.share.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.share.model.ShareProductionImage;

import java.util.Objects;

/**
 * Listener for poster image loading. The failure and completion callbacks clear the generating
 * state before anything else.
 */
public class ShopPosterImageLoadingListener implements ShareProductionImage.ImageLoadingListener {
    /**
     * Static and shared. When a patch is loaded for a callback, PatchProxy.proxy reports
     * isSupported and the local body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFailure() {
        // The generating flag is reset before logging, so the state is cleared first on a failed
        // load.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2390, new Class[0], Void.TYPE).isSupported) {
            // Static call with both leading arguments null, so the flag is set to false without
            // any util or proxy object.
            ShopPosterShareUtil.setGenerating(null, null, false);
            ZLog.d(20, "onLoadingFailed");
            Objects.requireNonNull(null);
            throw null;
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], Void.TYPE).isSupported) {
            // Only logs the start; the generating state is left as it is.
            ZLog.d(20, "onLoadingStarted");
        }
    }

    @Override
    public void onAllLoaded() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2391, new Class[0], Void.TYPE).isSupported) {
            // The generating state is reset before any main thread work is prepared.
            ShopPosterShareUtil.setGenerating(null, null, false);
            new Handler(Looper.getMainLooper());
            Objects.requireNonNull(null);
            throw null;
        }
    }

    @Override
    public void onImageResult(String url, int type, int index, Bitmap bitmap) {
        // A patch may take the whole callback, including the log line.
        if (PatchProxy.proxy(new Object[]{url, new Integer(type), new Integer(index), bitmap}, this, changeQuickRedirect, false, 2392, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // String concatenation turns a null url into the text null instead of throwing.
        ZLog.d(20, "onLoading " + url);
        // Only types 1, 2 and 3 have handling; any other type is just logged.
        if (type == 1) {
            Objects.requireNonNull(null);
            throw null;
        }
        if (type == 2) {
            Objects.requireNonNull(null);
            throw null;
        }
        if (type == 3) {
            Objects.requireNonNull(null);
            throw null;
        }
    }
}
