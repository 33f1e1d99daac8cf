/*
 * Long-press listener bound to one page position, which is fixed at construction. It hands that
 * position to the pager-level image long-click listener, which it reaches through the adapter.
 */
package com.ralsavex.base.preview;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.image.IImageLongClickListener;

/**
 * Long press on a big original image. The pager's long-press listener is read on each press, so a
 * listener set later still takes effect.
 */
@NBSInstrumented
public class BigImageLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OriginalImagePager.MediaPagerAdapter adapter;
    /**
     * The adapter position this view was created for; it does not follow later changes to the
     * media list.
     */
    public final int position;

    public BigImageLongClickListener(OriginalImagePager.MediaPagerAdapter mediaPagerAdapter, int position) {
        this.adapter = mediaPagerAdapter;
        this.position = position;
    }

    @SuppressWarnings("javadoc")
    @Override
    public boolean onLongClick(View view) {
        NBSActionInstrumentation.onLongClickEventEnter(view, this);
        // On the patched path the patch's boolean is returned instead of false, and the
        // instrumentation exit call is still made first.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1618, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            boolean result = (Boolean) patchProxyResult.result;
            NBSActionInstrumentation.onLongClickEventExit();
            return result;
        }
        IImageLongClickListener listener = adapter.getPager().imageLongClickListener;
        // With no listener set, the press does nothing beyond instrumentation.
        if (listener != null) {
            listener.onImageLongClick(position);
        }
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning false lets the long press go on to other handlers as well. The plain image
        // page returns true instead.
        return false;
    }
}
