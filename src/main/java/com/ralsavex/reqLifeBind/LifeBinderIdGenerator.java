/*
 * Holds a shared static counter that LifeBinderStub increments under this class's lock.
 */
package com.ralsavex.reqLifeBind;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取自增ID
 */
public class LifeBinderIdGenerator {
    public static int counter;
    public static ChangeQuickRedirect changeQuickRedirect;
}
