/*
 * Receives a single String path from SaveToAlbumOnSubscribe. That class calls onNext and then
 * onCompleted on success, or onError alone on failure, so the listener hears one outcome per save.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;

import rx.Observer;

/**
 * 保存图片结果回调
 */
public class SaveToAlbumObserver implements Observer {
    /**
     * Bridges the save Observable to OnSaveImageToAlbumListener: onNext reports success and
     * onError reports failure.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. A null listener throws NullPointerException at the first
     * result.
     */
    public final OnSaveImageToAlbumListener listener;

    public SaveToAlbumObserver(OnSaveImageToAlbumListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing to do here, because success is already reported from onNext.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2342, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener receives toString(), so the exception class name comes before the message.
        listener.onError(e.toString());
    }

    @Override
    public void onNext(Object item) {
        // Read into a local once, so both guards below see the same redirect.
        ChangeQuickRedirect changeQuickRedirect = SaveToAlbumObserver.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 2344, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The emitted item must be a String file path; anything else throws ClassCastException.
        String filePath = (String) item;
        // Second guard on the String-typed signature, so a patch can replace just the typed
        // handling.
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 2343, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        listener.onSuccess(filePath);
    }
}
