/*
 * Implements IShareCallback without overriding anything, so the interface must leave no abstract
 * methods to fill.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.module.share.IShareCallback;

/**
 * Callback class for this platform; declares only the patch hook.
 */
public class WeiboSgShareCallback implements IShareCallback {
    /**
     * Static, so one redirect slot is shared by every instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
