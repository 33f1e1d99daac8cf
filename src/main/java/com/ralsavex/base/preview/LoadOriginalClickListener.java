/*
 * Click listener for a page's load-original control. It starts loading the stored full-size URI
 * into the BigImageView, resets the progress to zero and records a trace event. A flag makes this
 * work run once per listener.
 */
package com.ralsavex.base.preview;

import android.net.Uri;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.view.BigImageView;

/**
 * The "view original" label. Only the first tap loads the full-size URI; later taps do nothing.
 */
@NBSInstrumented
public class LoadOriginalClickListener implements View.OnClickListener {
    public final BigImageView imageView;
    public boolean firstClick;
    public final Uri uri;

    public LoadOriginalClickListener(OriginalImagePager.MediaPagerAdapter pagerAdapter, BigImageView imageView, Uri uri) {
        this.imageView = imageView;
        this.uri = uri;
        this.firstClick = true;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1632, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // 只响应第一次点击，加载原图
        if (firstClick) {
            // The flag is cleared before loading, so even a load that ends in OutOfMemoryError is
            // not retried by a later tap.
            firstClick = false;
            try {
                imageView.loadImage(uri);
                // Progress is reset after loadImage is called, so the display starts from zero for
                // this load.
                imageView.setProgress(0);
                PreviewLegoTrace.trace("pagePhotoAlbumChoose", "originalImageViewButtonClick");
            } catch (OutOfMemoryError e) {
                // Only OutOfMemoryError is caught; it is printed and the click finishes normally,
                // leaving the flag false.
                e.printStackTrace();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
