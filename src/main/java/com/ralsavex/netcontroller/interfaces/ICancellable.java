/*
 * Builds a tree of cancellable objects. Each one keeps a set of observers, and cancel marks it
 * cancelled, runs its onCancel hook, then cancels every observer and empties the set. Cancellation
 * is one-way and happens once: later calls do nothing, and no observers can be added afterwards.
 * Every public method locks on the instance, so during a cascade the parent's lock is held while
 * each child cancels. The nested Builder returns a plain instance whose hook does nothing.
 */
package com.ralsavex.netcontroller.interfaces;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

/**
 * define a thing that could canceled and use it to bind up.
 */
public abstract class ICancellable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Set<ICancellable> observers = new HashSet<>();
    /**
     * Volatile and also read under the lock; once true it never goes back to false.
     */
    private volatile boolean isCancel = false;

    public abstract void onCancel();

    /**
     * Returns false for a null observer or once this is cancelled, because a late observer would
     * never be cancelled. It also returns false if the set already holds the observer.
     */
    public final synchronized boolean addObserver(ICancellable iCancellable) {
        boolean added = false;
        // When Robust reports a patch for this method, the patch's result is returned and the body
        // below is skipped; the same check opens many methods in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iCancellable}, this, changeQuickRedirect, false, 9744, new Class[]{ICancellable.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (iCancellable == null) {
            return false;
        } else {
            if (!isCancel()) {
                added = this.observers.add(iCancellable);
            }
            return added;
        }
    }

    public final synchronized void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9743, new Class[0], Void.TYPE).isSupported) {
            if (!isCancel()) {
                // The flag is set before the cascade, so a reentrant cancel that reaches this
                // object again, for example through a cycle of observers, stops at the isCancel
                // check.
                this.isCancel = true;
                onCancel();
                for (ICancellable cancel : this.observers) {
                    cancel.cancel();
                }
                this.observers.clear();
            }
        }
    }

    public final synchronized boolean isCancel() {
        return this.isCancel;
    }

    /**
     * After cancel this returns true without touching the set. The set was already cleared, and an
     * observer that is cancelled during the cascade calls back here while the loop is still
     * iterating.
     */
    public final synchronized boolean removeObserver(ICancellable iCancellable) {
        boolean removed = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iCancellable}, this, changeQuickRedirect, false, 9745, new Class[]{ICancellable.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (isCancel()) {
            return true;
        } else {
            if (iCancellable != null) {
                removed = this.observers.remove(iCancellable);
            }
            return removed;
        }
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * In the shown body, neither flag nor cancelName affects the result. The returned
         * instance's onCancel does only the Robust proxy call, so cancelling it just sets the flag
         * and cascades to its observers.
         */
        public ICancellable newCancellable(boolean flag, @NonNull String cancelName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), cancelName}, this, changeQuickRedirect, false, 9746, new Class[]{Boolean.TYPE, String.class}, ICancellable.class);
            return proxy.isSupported ? (ICancellable) proxy.result : new ICancellable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel() {
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9747, new Class[0], Void.TYPE);
                }
            };
        }
    }
}
