/*
 * Shows the pager's header bar while a photo is at about normal zoom and hides it once the photo
 * is zoomed in. The decision uses the view's current total scale rather than the factor from each
 * gesture step.
 */
package com.ralsavex.base.preview.luxury;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnScaleChangeListener;

public class PhotoScaleChangeListener implements OnScaleChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExcellentDraweeView photoView;
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;

    public PhotoScaleChangeListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ExcellentDraweeView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (PatchProxy.proxy(new Object[]{new Float(scaleFactor), new Float(focusX), new Float(focusY)}, this, changeQuickRedirect, false, 1759, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // scaleFactor, focusX and focusY are ignored; only the resulting total scale counts.
        float currentScale = this.photoView.getScale();
        // The header hides only above 1.03 scale, so tiny zoom drift keeps it visible.
        // setPrimaryItem, by contrast, requires exactly 1.
        boolean isScaled = currentScale > 1.0F && currentScale - 1.0F > 0.03;
        // This runs on every scale step, so the header changes as soon as the threshold is crossed
        // in either direction. For example, 1.02 keeps it shown, 1.05 hides it, and any scale at
        // or below 1 shows it.
        LuxuryLocalMediaPager.setHeadBarVisibleOf(this.adapter.getPager(), !isScaled);
    }
}
