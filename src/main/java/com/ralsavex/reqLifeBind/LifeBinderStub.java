/*
 * Each construction, including each subclass instance, increments LifeBinderIdGenerator.counter
 * while holding that class's monitor, so concurrent constructions here do not lose increments.
 */
package com.ralsavex.reqLifeBind;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 用于请求的时候绑定，并且自动维护生命周期的模型。
 */
public abstract class LifeBinderStub<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LifeBinderStub() {
        synchronized (LifeBinderIdGenerator.class) {
            LifeBinderIdGenerator.counter++;
        }
    }
}
