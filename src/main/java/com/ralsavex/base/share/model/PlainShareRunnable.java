/*
 * Runs the share with whatever proxy and callback the linked loading listener holds at the moment
 * run executes.
 */
package com.ralsavex.base.share.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.framework.ZZShare;

/**
 * Hands the share on unchanged, with no toast.
 */
public class PlainShareRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set before run; both share arguments are read through it rather than stored here.
     */
    public ProducePosterImageLoadingListener loadingListener;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZZShare.share(loadingListener.shareInfoProxy, loadingListener.shareCallBack);
    }
}
