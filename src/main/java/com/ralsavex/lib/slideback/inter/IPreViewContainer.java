/*
 * Declares no methods; its nested Instance class only carries a redirect field.
 */
package com.ralsavex.lib.slideback.inter;

import com.meituan.robust.ChangeQuickRedirect;

public interface IPreViewContainer {

    static class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
