/*
 * Deprecated holder class with no instance members; it declares only a static patch-redirect
 * field.
 */
package com.ralsavex.base.permission;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

@Deprecated
public class PermissionConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }
}
