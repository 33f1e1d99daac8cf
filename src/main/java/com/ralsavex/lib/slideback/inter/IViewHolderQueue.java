/*
 * Declares no methods; its nested Instance class has a public no-argument constructor and a static
 * redirect field.
 */
package com.ralsavex.lib.slideback.inter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description View队列 用于缓存
 */
public interface IViewHolderQueue {
    public static class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Instance() {
        }
    }
}
