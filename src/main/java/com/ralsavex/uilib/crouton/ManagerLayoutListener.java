package com.ralsavex.uilib.crouton;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One-shot global layout listener that starts the in-animation once the crouton view has been laid
 * out.
 */
public class ManagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Manager manager;
    public final View view;
    public final Crouton crouton;

    public ManagerLayoutListener(Manager manager, View view, Crouton crouton) {
        this.manager = manager;
        this.view = view;
        this.crouton = crouton;
    }

    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the first global layout we can safely
        // remove this OnGlobalLayoutListener because we will
        // no longer adjust the LayoutParams
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Removed first so later layouts do not re-run this. The call needs API 16, hence
        // @TargetApi(16).
        viewTreeObserver.removeOnGlobalLayoutListener(this);

        // now we know the Crouton's frame and position and we can safely animate
        // its visibility
        if (crouton.getInAnimation() != null) {
            // Without an in-animation, nothing is animated and no REMOVE is scheduled.
            view.startAnimation(crouton.getInAnimation());

            // accessibility announcement hook; there is no context or text to announce
            PatchProxy.proxy(new Object[]{null, null}, null, Manager.changeQuickRedirect, true, 10893, new Class[]{Context.class, CharSequence.class}, Void.TYPE);

            // make sure we remove a Crouton after its specified duration; -1 schedules no removal
            if (-1 != crouton.getConfiguration().durationInMilliseconds) {
                // Removal comes after the duration plus the in-animation, e.g. 3000 + 300 sends
                // REMOVE after 3300 ms.
                manager.sendCroutonMessage(crouton,
                        Manager.Messages.REMOVE_CROUTON,
                        crouton.getConfiguration().durationInMilliseconds + crouton.getInAnimation().getDuration());
            }
        }
    }
}
