/*
 * Describes one share channel as a platform, a display label and an icon, and supplies the fixed
 * channel list for the personal share dialog.
 */
package com.ralsavex.base.share.vo;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.R;
import com.ralsavex.base.share.model.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享渠道的Vo
 */
public class ShareChannelVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分享平台
     */
    public SharePlatform platform;
    /**
     * Display text for the channel, for example "微博" for SINA_WEIBO.
     */
    public String label;
    /**
     * Holds a drawable resource id for the channel icon in every entry built below, not an index.
     */
    public int position;

    public ShareChannelVo(SharePlatform platform, String label, int position) {
        this.platform = platform;
        this.label = label;
        this.position = position;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    /**
     * 个人/海报分享弹窗的渠道：朋友圈、微信好友、微博、保存图片，position 为渠道图标
     */
    public static List<ShareChannelVo> getPersonalShareChannels() {
        // A new list is built on each call, so a caller may reorder or trim it without affecting
        // other callers.
        List<ShareChannelVo> channels = new ArrayList<>();
        channels.add(new ShareChannelVo(SharePlatform.WEIXIN_ZONE, "朋友圈", R.drawable.share_channel_pengyouquan));
        channels.add(new ShareChannelVo(SharePlatform.WEIXIN, "微信好友", R.drawable.share_channel_weixin));
        channels.add(new ShareChannelVo(SharePlatform.SINA_WEIBO, "微博", R.drawable.share_channel_weibo));
        channels.add(new ShareChannelVo(SharePlatform.SAVE_PIC, "保存图片", R.drawable.share_channel_save_pic));
        return channels;
    }
}
