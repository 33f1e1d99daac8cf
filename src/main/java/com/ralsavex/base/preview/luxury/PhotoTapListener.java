/*
 * Sends a single tap on a photo page's image to the adapter's shared click listener, if one is
 * set, and discards the tap coordinates.
 */
package com.ralsavex.base.preview.luxury;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnPhotoTapListener;

public class PhotoTapListener implements OnPhotoTapListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This view is sent to the click listener in place of the tapped one.
     */
    public final ExcellentDraweeView photoView;
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;

    public PhotoTapListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ExcellentDraweeView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (PatchProxy.proxy(new Object[]{view, x, y}, this, changeQuickRedirect, false, 1757, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes photoView rather than the tapped view, so the pager's onClick sees id
        // image_pager_item_photoview and can dismiss in the review modes.
        if (this.adapter.clickListener != null) {
            // clickListener is read at tap time, so a listener set after binding still receives
            // the tap.
            this.adapter.clickListener.onClick(this.photoView);
        }
    }
}
