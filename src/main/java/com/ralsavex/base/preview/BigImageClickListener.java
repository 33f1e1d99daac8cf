/*
 * Click listener for one BigImageView page. After auto-tracking the click, it forwards it to the
 * adapter's clickListener and passes the image view, not the tapped view, as the argument.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.view.BigImageView;

/**
 * A tap on a big original image goes to the adapter's click listener, which is the pager's
 * onClick, and matches there as R.id.bigImage.
 */
@NBSInstrumented
public class BigImageClickListener implements View.OnClickListener {
    public final OriginalImagePager.MediaPagerAdapter adapter;
    public final BigImageView imageView;

    public BigImageClickListener(OriginalImagePager.MediaPagerAdapter pagerAdapter, BigImageView imageView) {
        this.adapter = pagerAdapter;
        this.imageView = imageView;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("javadoc")
    @Override
    public void onClick(View v) {
        // Every exit, including the patched early return, calls onClickEventExit, so enter and
        // exit stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1650, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // clickListener is read on each click, so a listener set or cleared after this object was
        // created is respected; with none set, the tap is only tracked.
        if (adapter.clickListener != null) {
            // The stored image view is passed instead of v, so the receiver always gets the
            // BigImageView even if this listener sits on another view.
            adapter.clickListener.onClick(imageView);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
