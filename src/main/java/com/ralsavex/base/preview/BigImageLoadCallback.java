/*
 * Callback for loading one full-size image into a BigImageView through the big image viewer's
 * ImageLoader. Cache hit, cache miss, start, success and failure are only logged. onProgress and
 * onFinish drive the UI, and each one chooses between the progress text and the wheel by checking
 * whether imageView is non-null and shown. On finish, the text path shows a done label and asks
 * the adapter to hide it later, while the wheel path hides the wheel at once.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.common.ProgressTextView;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.loader.ImageLoader;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.view.BigImageView;

import java.io.File;

/**
 * Progress for loading the full original image. While the viewer is on screen, progress goes to
 * the text label; otherwise it goes to the wheel.
 */
public class BigImageLoadCallback implements ImageLoader.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigImageView imageView;
    public final ProgressTextView progressText;
    public final ProgressWheel wheel;
    /**
     * Used only by onFinish, to schedule hiding the progress text.
     */
    public final OriginalImagePager.MediaPagerAdapter adapter;

    public BigImageLoadCallback(OriginalImagePager.MediaPagerAdapter adapter, BigImageView imageView, ProgressTextView progressText, ProgressWheel wheel) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressText = progressText;
        this.wheel = wheel;
    }

    @Override
    public void onCacheHit(File imageFile) {
        if (PatchProxy.proxy(new Object[]{imageFile}, this, changeQuickRedirect, false, 1621, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onCacheHit: ");
    }

    @Override
    public void onCacheMiss(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1622, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onCacheMiss: ");
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onStart: ");
    }

    @Override
    public void onProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 1624, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onProgress: " + progress);
        // isShown is true only when the view and all its ancestors are visible and it is attached
        // to a window; a null imageView falls through to the wheel branch.
        if (imageView != null && imageView.isShown()) {
            // Only the label changes on this path; the wheel keeps whatever state it had.
            progressText.setText(progress + "%");
        } else {
            // progress runs from 0 to 100. For example, 50 gives 180 degrees.
            wheel.setProgress((int) (progress * 3.6f));
            wheel.setText(progress + "%");
        }
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onFinish: ");
        if (imageView != null && imageView.isShown()) {
            progressText.setText("已完成");
            // The text says it is finished and then fades out after 2500 ms.
            adapter.hideTextView(progressText, 2500);
        } else {
            // The wheel is hidden at once with no fade, and the progress text is left as it was.
            wheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(File image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 1626, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.printLog(30, "demo: onSuccess() called with: image = [" + image + "]");
    }

    @Override
    public void onFail(Exception error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1627, new Class[]{Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing here touches the views; a failure is only logged, so the text or wheel keeps its
        // last value unless onFinish also runs.
        ZLog.printLog(30, "demo: onFail() called with: error = [" + error + "]");
    }
}
