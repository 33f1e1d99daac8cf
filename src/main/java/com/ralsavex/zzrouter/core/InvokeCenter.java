/*
 * Holds a shared static instance, with no routing behaviour of its own.
 */
package com.ralsavex.zzrouter.core;

import com.meituan.robust.ChangeQuickRedirect;

public class InvokeCenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InvokeCenter instance;

}
