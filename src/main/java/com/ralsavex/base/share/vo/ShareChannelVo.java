package com.ralsavex.base.share.vo;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.share.model.SharePlatform;

/**
 * 分享渠道的Vo
 */
public class ShareChannelVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分享平台
     */
    public SharePlatform platform;
    public String label;
    public int position;

    /**
     * Stores platform, label and position exactly as given, with no null or range checks.
     */
    public ShareChannelVo(SharePlatform platform, String label, int position) {
        this.platform = platform;
        this.label = label;
        this.position = position;
    }
}
