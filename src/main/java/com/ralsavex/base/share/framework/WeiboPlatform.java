/*
 * Declares the Weibo share platform, whose ShareParams add content2 and imageUrl to the base
 * params; it defines no sharing method of its own.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;

public class WeiboPlatform extends Platform {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ShareParams extends com.ralsavex.base.share.framework.Platform.ShareParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content2;
        public String imageUrl;
    }
}
