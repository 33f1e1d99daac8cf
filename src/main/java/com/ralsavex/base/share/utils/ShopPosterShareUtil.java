/*
 * Static helpers that pass a poster "generating" flag or an error message for a ShareInfoProxy,
 * each going first through the PatchProxy hook in changeQuickRedirect. When a patch reports the
 * call as supported, the method returns at once; otherwise the local body runs.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

import java.util.Objects;

/**
 * 商铺分享工具类
 *
 */
public final class ShopPosterShareUtil {
    /**
     * Static hook that PatchProxy consults before each method body in this class; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setGenerating(ShopPosterShareUtil util, ShareInfoProxy proxy, boolean generating) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, with the Class array naming
        // the real parameter types so the patch can match the signature.
        if (!PatchProxy.proxy(new Object[]{null, null, new Byte(generating ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2387, new Class[]{ShopPosterShareUtil.class, ShareInfoProxy.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            throw null;
        }
    }

    public static void showError(ShopPosterShareUtil util, ShareInfoProxy proxy, String message) {
        if (!PatchProxy.proxy(new Object[]{null, null, message}, null, changeQuickRedirect, true, 2388, new Class[]{ShopPosterShareUtil.class, ShareInfoProxy.class, String.class}, Void.TYPE).isSupported) {
            Objects.requireNonNull(null);
            throw null;
        }
    }

    public interface PosterGenerateListener {
    }
}
