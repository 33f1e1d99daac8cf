/*
 * Works alongside PhotoTapListener. View taps reach the adapter's click listener with the photo
 * view as the source, so both kinds of tap lead to the same page action, and the coordinates are
 * discarded.
 */
package com.ralsavex.base.preview.luxury;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnViewTapListener;

public class ViewTapListener implements OnViewTapListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExcellentDraweeView photoView;
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;

    public ViewTapListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ExcellentDraweeView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (PatchProxy.proxy(new Object[]{view, x, y}, this, changeQuickRedirect, false, 1758, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes photoView rather than the tapped view, so view taps are handled the same as photo
        // taps by the pager's onClick.
        if (this.adapter.clickListener != null) {
            // With no clickListener set, the tap does nothing. The check is made again on each
            // tap.
            this.adapter.clickListener.onClick(this.photoView);
        }
    }
}
