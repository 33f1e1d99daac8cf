/*
 * Forwards download callbacks to an IDownloadEventHandler that it holds only through a weak
 * reference, so this listener never keeps the handler alive. Once the handler is collected, every
 * callback does nothing. Before running its own body, each method asks the Robust patch proxy
 * whether a patch replaces it, and returns the patched result if so.
 */
package com.ralsavex.module.renew.widget;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.renew.service.OnFileDownloadListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class WeakFileDownloadListener implements OnFileDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never null afterwards; get() returns null after the handler
     * is garbage-collected.
     */
    private WeakReference<IDownloadEventHandler> mDownloadHandlerRef;

    public WeakFileDownloadListener(@NonNull IDownloadEventHandler downloadEventHandler) {
        mDownloadHandlerRef = new WeakReference<>(downloadEventHandler);
    }

    private IDownloadEventHandler getEventHandler() {
        // If an installed patch supports this call, its handler is returned instead of the
        // weak-reference lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7026, new Class[0], IDownloadEventHandler.class);
        if (proxyResult.isSupported) {
            return (IDownloadEventHandler) proxyResult.result;
        }
        return mDownloadHandlerRef != null ? mDownloadHandlerRef.get() : null;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7022, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.getEventHandler() != null) {
            getEventHandler().handleStart();
        }
    }

    @Override
    public void onProgress(float progress, long totalSize) {
        if (PatchProxy.proxy(new Object[]{new Float(progress), new Long(totalSize)}, this, changeQuickRedirect, false, 7023, new Class[]{Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.getEventHandler() != null) {
            // Only the progress value is forwarded; totalSize is not passed on.
            getEventHandler().handleProgress(progress);
        }
    }

    @Override
    public boolean onCompleted(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7024, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (this.getEventHandler() != null) {
            // The handler's boolean becomes this listener's result.
            return getEventHandler().handleCompleted(file);
        }
        // With no live handler, completion is reported as true.
        return true;
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7025, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }

        if (this.getEventHandler() != null) {
            // A collected handler means the error is silently dropped.
            getEventHandler().handleError(e);
        }
    }
}
