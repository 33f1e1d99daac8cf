/*
 * Adds nothing to IShareCallback, so any behaviour an instance shows comes from the interface
 * itself.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.module.share.IShareCallback;

/**
 * Weibo callback class that declares only the patch hook.
 */
public class WeiboShareCallback implements IShareCallback {
    /**
     * Static and uninitialised, so it holds null until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
