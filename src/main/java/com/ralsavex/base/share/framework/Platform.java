/*
 * Base for share platforms: a subclass receives a ShareParams and reports the outcome through the
 * public callback field, which callers set before sharing. ShareParams caps title and summary at
 * 200 characters when they are read. The default share reports an unsupported-platform error.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

public abstract class Platform {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; share checks it before reporting, so with no callback set the result is
     * silently dropped.
     */
    public PlatformCallback callback;

    public static abstract class ShareParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String summary;
        public String title;

        public String getSummary() {
            String result;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1886, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Truncation applies only to non-empty text over 200 characters: a 250-character
            // summary returns its first 200, while null, empty or shorter text is returned
            // unchanged.
            if (!UtilGetter.stringUtil().isNullOrEmpty(this.summary, false) && this.summary.length() > 200) {
                result = this.summary.substring(0, 200);
            } else {
                result = this.summary;
            }
            return result;
        }

        public String getTitle() {
            String result;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Same 200-character rule as getSummary, applied to the title.
            if (!UtilGetter.stringUtil().isNullOrEmpty(this.title, false) && this.title.length() > 200) {
                result = this.title.substring(0, 200);
            } else {
                result = this.title;
            }
            return result;
        }
    }

    /**
     * 发送分享；没有发送实现的平台直接回调失败
     */
    public void share(ShareParams shareParams) {
        if (callback != null) {
            callback.onError("暂不支持该分享平台");
        }
    }
}
