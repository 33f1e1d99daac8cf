/*
 * Empty abstract base whose only member is the Robust redirect field.
 */
package com.ralsavex.zzrouter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 路由访问 拦截
 */
public abstract class IGlobalNavigationCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
}
