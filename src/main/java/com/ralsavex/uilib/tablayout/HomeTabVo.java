/*
 * Tab item model with a thread-visible selection flag and a check for whether the tab has data. An
 * installed hot patch can answer that check in place of the method's own logic.
 */
package com.ralsavex.uilib.tablayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

public class HomeTabVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so a write on one thread is seen by reads on any other thread.
     */
    public volatile boolean isSelect;

    public boolean hasTabData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true only when neither string-utility check reports null or empty.
        return (UtilGetter.getStringUtil().isNullOrEmpty(null, true) || UtilGetter.getStringUtil().isNullOrEmpty(null, true)) ? false : true;
    }
}
