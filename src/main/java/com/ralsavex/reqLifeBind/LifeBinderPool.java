/*
 * Building a pool creates a fresh HashMap; the class declares no other state beyond the patch
 * redirect.
 */
package com.ralsavex.reqLifeBind;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * 存储所有的绑定对象和生命周期
 */
public class LifeBinderPool {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LifeBinderPool() {
        new HashMap<>();
    }
}
