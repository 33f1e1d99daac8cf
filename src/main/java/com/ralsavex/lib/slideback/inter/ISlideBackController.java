/*
 * Declares no methods; its nested Impl class only holds a static redirect field.
 */
package com.ralsavex.lib.slideback.inter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Function：controller
 */
public interface ISlideBackController {

    class Impl {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
