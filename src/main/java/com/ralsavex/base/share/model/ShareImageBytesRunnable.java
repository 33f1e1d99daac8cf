/*
 * Posted with the encoded poster bytes; it rewrites the listener's proxy to carry those bytes and
 * then shares it with the listener's callback.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.framework.ZZShare;

/**
 * Switches the share from a file path to raw bytes.
 */
public class ShareImageBytesRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set before run; a null value reaches setImageBytes unchanged.
     */
    public byte[] imageBytes;
    /**
     * Supplies both the proxy that is rewritten and the callback used for the share.
     */
    public ProducePosterImageLoadingListener loadingListener;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Image and title are cleared before the bytes are set, so a stale path can't take
        // precedence over the bytes.
        loadingListener.shareInfoProxy.setImage(null);
        loadingListener.shareInfoProxy.setTitle(null);
        loadingListener.shareInfoProxy.setImageBytes(imageBytes);
        ZZShare.share(loadingListener.shareInfoProxy, loadingListener.shareCallBack);
    }
}
