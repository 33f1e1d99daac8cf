/*
 * Implements both postCatchException overloads of AndroidUtil, one taking a message string and one
 * a Throwable, by passing the arguments to PatchProxy with the static changeQuickRedirect hook;
 * neither method does anything beyond that call, and the proxy result is discarded.
 */
package com.ralsavex.util.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.interf.AndroidUtil;

/**
 * @deprecated
 */
@Deprecated
public final class AndroidUtilImpl implements AndroidUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void postCatchException(@NonNull String emptyMsg, String e) {
        PatchProxy.proxy(new Object[]{emptyMsg, e}, this, changeQuickRedirect, false, 13450, new Class[]{String.class, String.class}, Void.TYPE);
    }

    @Override
    public void postCatchException(@NonNull String emptyMsg, Throwable e) {
        PatchProxy.proxy(new Object[]{emptyMsg, e}, this, changeQuickRedirect, false, 13451, new Class[]{String.class, Throwable.class}, Void.TYPE);
    }
}
