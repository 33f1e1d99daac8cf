/*
 * Handles clicks on a scrolling marquee. The click path is bracketed by network-monitoring action
 * instrumentation and can be taken over by a Robust hot-fix patch; when no patch claims it, the
 * clicked view is forwarded to the autotrack click reporter.
 */
package com.ralsavex.uilib.marquee;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ScrollMarqueeClickListener implements View.OnClickListener {
    /**
     * Static hook that PatchProxy consults on every call to decide whether a loaded patch takes
     * over this class's method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
        // This enter call pairs with onClickEventExit below; the exit is reached only when a patch
        // handles the click.
        NBSActionInstrumentation.onClickEventEnter(v);
        // When an installed Robust patch handles the click, the local body is skipped.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12092, new Class[]{View.class},
                void.class).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            throw null;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
