/*
 * Maps a SharePlatform value to the Platform object that performs that share, and returns null for
 * values that have no platform.
 */
package com.ralsavex.base.share.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.share.model.SharePlatform;

public class PlatformFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 按分享平台创建对应的平台，不是分享渠道的返回 null
     */
    public static Platform create(SharePlatform sharePlatform) {
        // A null sharePlatform throws NullPointerException at this switch.
        switch (sharePlatform) {
            case WEIXIN:
            case WEIXIN_ZONE:
                WeChatPlatform weChatPlatform = new WeChatPlatform();
                // Both WeChat cases use one class; isTimeline is true only for WEIXIN_ZONE, so
                // WEIXIN yields false.
                weChatPlatform.isTimeline = sharePlatform == SharePlatform.WEIXIN_ZONE;
                return weChatPlatform;
            case QQ:
                return new ShareQQPlatForm();
            case Q_ZONE:
                return new ShareQZonePlatForm();
            case SINA_WEIBO:
                return new WeiboPlatform();
            case WEIBO_SUPERGROUP:
                return new WeiboSgPlatForm();
            default:
                return null;
        }
    }
}
