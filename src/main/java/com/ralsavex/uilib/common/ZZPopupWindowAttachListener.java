/*
 * One-shot attach listener: on the first attach it unregisters itself and, if the view then has a
 * window token, posts a runnable to the view's queue whose work is done through the PatchProxy
 * hook.
 */
package com.ralsavex.uilib.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.Objects;

public class ZZPopupWindowAttachListener implements View.OnAttachStateChangeListener{

    @Override
    public void onViewAttachedToWindow(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10763, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removed before anything else so a later re-attach of the same view posts nothing more.
        v.removeOnAttachStateChangeListener(this);
        // Without a token the view is not in a window, and nothing is posted.
        if(v.getWindowToken() != null) {
            v.post(new Runnable() {
                       public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                       @Override
                       public void run() {
                           // preRunMethod here pairs with sufRunMethod below, which only the
                           // hooked path reaches.
                           if(runnableInspect != null) {
                               runnableInspect.preRunMethod();
                           }
                           if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10764, new Class[0], Void.TYPE).isSupported) {
                               // 未被补丁接管时直接抛出空指针异常
                               Objects.requireNonNull(ZZPopupWindowAttachListener.this);
                               throw null;
                           }
                           if(runnableInspect != null) {
                               runnableInspect.sufRunMethod();
                           }
                       }
                   }
            );
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
