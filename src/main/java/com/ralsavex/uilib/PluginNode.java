/*
 * Exposes only a toString that is routed through PatchProxy; the returned string comes from an
 * installed patch when one handles that call.
 */
package com.ralsavex.uilib;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 插件节点。
 */
public class PluginNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10387, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        throw null;
    }
}
