/*
 * Handles a long press on a photo page. It forwards the position captured at bind time to the
 * pager's image long-click listener, if one is set, and consumes the press. When a patch handles
 * the call, the patch's boolean result is returned instead. The instrumentation enter and exit
 * calls bracket both paths.
 */
package com.ralsavex.base.preview.luxury;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PhotoLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;

    public PhotoLongClickListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1760, new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            // The patch decides whether the press is consumed, and the exit call still runs before
            // the return.
            boolean result = (boolean) proxy.result;
            NBSActionInstrumentation.onLongClickEventExit();
            return result;
        } else {
            // Reports the position captured at bind time. Returning true consumes the long press
            // even with no listener set.
            if (this.adapter.getPager().imageLongClickListener != null) {
                // The listener is read from the pager at press time, so one set after the page was
                // bound is still called.
                this.adapter.getPager().imageLongClickListener.onImageLongClick(this.position);
            }

            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    }
}
