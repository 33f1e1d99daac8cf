/*
 * Hooks a RecyclerView's scroll callbacks to exposure reporting: when scrolling settles to idle,
 * ExposeReportHelper is asked to report. Each callback is first offered to the Robust patch proxy,
 * and a supported result replaces the rest of the body.
 */
package com.ralsavex.uilib.adtrace;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public class ExposeReportScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Null unless a patch is installed; PatchProxy reads it to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Arguments are boxed into an Object array with matching parameter classes so a patch can
        // receive them; a supported result ends the call here.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 10409, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports only once scrolling settles to idle, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滚动动停止
            // The RecyclerView is not handed over; the helper receives null.
            ExposeReportHelper.report(null);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Same boxing pattern with dx and dy; a patch that supports this call skips everything
        // after it.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 10408, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Goes straight to the helper's patch slot 10406; both a supported and an unsupported
        // result end in a throw.
        if (PatchProxy.proxy(new Object[]{null}, null, ExposeReportHelper.changeQuickRedirect, true, 10406, new Class[]{ExposeReportHelper.class}, Void.TYPE).isSupported) {
            throw null;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}
