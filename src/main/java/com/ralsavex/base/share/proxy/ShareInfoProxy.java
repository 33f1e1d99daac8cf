/*
 * Holds the data for one share action in a ShareInfo and turns it into the parameter object that
 * the chosen platform expects. Callers fill it through the setters and setPlatform, then call
 * getShareParams, which switches on sharePlatform and builds WeChat, Weibo, Weibo super group,
 * QZone or QQ params from shareInfoData; any other platform gives null. The building and URL
 * methods first call PatchProxy.proxy, and when the result reports isSupported they return that
 * result instead of running their own body. Each nested bean class carries data for a poster or
 * goods share and has an isValid check of the fields it requires.
 */
package com.ralsavex.base.share.proxy;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.share.framework.Platform;
import com.ralsavex.base.share.framework.ShareQQPlatForm;
import com.ralsavex.base.share.framework.ShareQZonePlatForm;
import com.ralsavex.base.share.framework.WeChatPlatform;
import com.ralsavex.base.share.framework.WeiboPlatform;
import com.ralsavex.base.share.framework.WeiboSgPlatForm;
import com.ralsavex.base.share.model.ShareInfo;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.vo.ShareInfoBean;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.Map;

/**
 * 相关分享内容
 *
 */
@NBSInstrumented
public class ShareInfoProxy {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy.proxy call in this
     * class, so it decides whether any method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 分享平台
     */
    public SharePlatform sharePlatform;
    /**
     * 分享的数据源
     */
    public ShareInfo shareInfoData = new ShareInfo();

    @Keep
    private ShareInfoBean shareInfo;

    /**
     * shareInfoData has already been created by its field initializer when this runs, so the
     * default title is always in place until setTitle replaces it.
     */
    public ShareInfoProxy() {
        this.shareInfoData.title = "转转";
    }

    /**
     * 获取分享的链接
     *
     * @return String
     */
    public String getShareUrl() {
        // Returns an empty string unless a patch or a subclass supplies a link, so in this class
        // setShareText never appends a URL.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2187, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "";
    }

    /**
     * 构建各个平台分享规定的参数
     *
     * @return ShareParams
     */
    public Platform.ShareParams getShareParams() {
        // This check can replace the whole method; the per-platform checks further down can
        // replace a single branch.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2203, new Class[0], Platform.ShareParams.class);
        if (proxyResult.isSupported) {
            return (Platform.ShareParams) proxyResult.result;
        }
        // Switching on an enum throws NullPointerException when sharePlatform is null, so
        // setPlatform must be called before this method.
        switch (sharePlatform) {
            //朋友圈
            case WEIXIN_ZONE:
                return buildWeChatParams(true);
            //微信好友
            case WEIXIN:
                return buildWeChatParams(false);
            case SINA_WEIBO:
                // This second patch check lets the Weibo branch alone be replaced without touching
                // the other platforms.
                PatchProxyResult weiboPatchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2208, new Class[0], WeiboPlatform.ShareParams.class);
                if (weiboPatchResult.isSupported) {
                    return (WeiboPlatform.ShareParams) weiboPatchResult.result;
                }
                WeiboPlatform.ShareParams weiboShare = new WeiboPlatform.ShareParams();
                // The summary is the fixed hashtag prefix, a space, then the content; for content
                // "Nice bike" the result is the prefix followed by " Nice bike".
                String newContent = StringHelper.newBuilderWith("#买卖闲置，常来转转#")
                        .append("").append(" ")
                        .append(shareInfoData.getContent()).toString();
                weiboShare.summary = newContent;
                if (shareInfoData.getImageUrl() != null) {
                    String imageUrl = shareInfoData.getImageUrl();
                    if (imageUrl.startsWith("https://")) {
                        imageUrl = imageUrl.replace("https://", "http://");
                    }
                    // Everything from the first '?' onwards is dropped; a URL without '?' is used
                    // whole, and a null image URL leaves weiboShare.imageUrl unset.
                    int queryStart = imageUrl.indexOf("?");
                    if (queryStart >= 0) {
                        weiboShare.imageUrl = imageUrl.substring(0, queryStart);
                    } else {
                        weiboShare.imageUrl = imageUrl;
                    }
                }
                return weiboShare;
            case WEIBO_SUPERGROUP:
                // This follows the same steps as the Weibo branch, but it builds a
                // WeiboSgPlatForm.ShareParams and has its own patch check.
                PatchProxyResult superGroupPatchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2209, new Class[0], WeiboSgPlatForm.ShareParams.class);
                if (superGroupPatchResult.isSupported) {
                    return (WeiboSgPlatForm.ShareParams) superGroupPatchResult.result;
                }
                WeiboSgPlatForm.ShareParams superGroupShare = new WeiboSgPlatForm.ShareParams();
                String superGroupContent = StringHelper.newBuilderWith("#买卖闲置，常来转转#")
                        .append("").append(" ")
                        .append(shareInfoData.getContent()).toString();
                superGroupShare.summary = superGroupContent;
                if (shareInfoData.getImageUrl() != null) {
                    String imageUrl = shareInfoData.getImageUrl();
                    if (imageUrl.startsWith("https://")) {
                        imageUrl = imageUrl.replace("https://", "http://");
                    }
                    int queryStart = imageUrl.indexOf("?");
                    if (queryStart >= 0) {
                        superGroupShare.imageUrl = imageUrl.substring(0, queryStart);
                    } else {
                        superGroupShare.imageUrl = imageUrl;
                    }
                }
                return superGroupShare;
            case Q_ZONE:
                PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2210, new Class[0], Platform.ShareParams.class);
                if (proxyResult2.isSupported) {
                    return (Platform.ShareParams) proxyResult2.result;
                }
                ShareQZonePlatForm.ShareParams qZoneParams = new ShareQZonePlatForm.ShareParams();
                // applyCommonParams copies the title and blanks summary first; the QZone-specific
                // fields are then filled from shareInfoData.
                applyCommonParams(qZoneParams);
                qZoneParams.summaryText = "";
                qZoneParams.targetUrl = shareInfoData.getContent();
                // miniProgramPath is filled by setShareUrl, so siteUrl here is the same value as
                // shareInfoData.h5Url.
                qZoneParams.siteUrl = shareInfoData.miniProgramPath;
                qZoneParams.imageUrl = shareInfoData.getImageUrl();
                qZoneParams.musicUrl = shareInfoData.url;
                qZoneParams.appName = UtilGetter.getAppUtil().getAppName();
                return qZoneParams;
            case QQ:
                PatchProxyResult proxyResult4 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2211, new Class[0], Platform.ShareParams.class);
                if (proxyResult4.isSupported) {
                    return (Platform.ShareParams) proxyResult4.result;
                }
                ShareQQPlatForm.ShareParams qqParams = new ShareQQPlatForm.ShareParams();
                qqParams.title = shareInfoData.title;
                qqParams.summaryText = "";
                qqParams.targetUrl = shareInfoData.getContent();
                qqParams.siteUrl = shareInfoData.url;
                // Each optional field is assigned only when its source is non-null, so a null
                // source leaves the value that ShareQQPlatForm.ShareParams starts with.
                if (shareInfoData.getImageUrl() != null) {
                    qqParams.imageUrl = shareInfoData.getImageUrl();
                }
                if (shareInfoData.getDefaultImageUrl() != null) {
                    qqParams.musicUrl = shareInfoData.getDefaultImageUrl();
                }
                qqParams.appName = UtilGetter.getAppUtil().getAppName();
                return qqParams;
            default:
                // Any platform without a case gets null, so callers must handle a null return.
                return null;
        }

    }

    /**
     * 获取分享的文本内容
     *
     * @return String
     */
    public String getShareText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2198, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the stored content as it is; when setShareText appended a link, that link is
        // part of the result.
        return shareInfoData.getContent();
    }

    /**
     * 构建微信分享的规定参数
     *
     * @param toTimeline 是否是发到朋友圈的
     * @return Platform.ShareParams
     */
    public Platform.ShareParams buildWeChatParams(boolean toTimeline) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still declares boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(toTimeline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2206, new Class[]{boolean.class}, Platform.ShareParams.class);
        if (proxyResult.isSupported) {
            return (Platform.ShareParams) proxyResult.result;
        }
        WeChatPlatform.WeChatShareParams weChatShareParams = new WeChatPlatform.WeChatShareParams();
        // Sets the title and an empty summary before the WeChat-specific fields are added.
        applyCommonParams(weChatShareParams);
        // Values that StringUtils.isEmpty rejects are not copied, so the params object keeps its
        // own defaults for them.
        if (!StringUtils.isEmpty(shareInfoData.getImageUrl())) {
            weChatShareParams.imageUrl = shareInfoData.getImageUrl();
        }
        // 1: 朋友圈, 0: 好友
        if (toTimeline) {
            weChatShareParams.shareScene = 1;
        } else {
            weChatShareParams.shareScene = 0;
        }
        if (!StringUtils.isEmpty(shareInfoData.getContent())) {
            weChatShareParams.content = shareInfoData.getContent();
        }
        // The link stored by setUrl travels in extraInfo for both WeChat scenes.
        if (!StringUtils.isEmpty(shareInfoData.url)) {
            weChatShareParams.extraInfo = shareInfoData.url;
        }
        // Only a null check is made here, so an empty byte array is still copied.
        if (shareInfoData.thumbData != null) {
            weChatShareParams.thumbData = shareInfoData.thumbData;
        }

        return weChatShareParams;
    }


    /**
     * 一些通用的分享内容
     *
     * @param shareParams 分享的参数
     */
    public void applyCommonParams(Platform.ShareParams shareParams) {
        // When the patch handles the call, neither title nor summary is assigned here.
        if (PatchProxy.proxy(new Object[]{shareParams}, this, changeQuickRedirect, false, 2205, new Class[]{Platform.ShareParams.class}, Void.TYPE).isSupported) {
            return;
        }
        shareParams.title = shareInfoData.title;
        shareParams.summary = "";
    }

    /**
     * 设置链接
     */
    public void setUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2191, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the link that QQ sends as siteUrl, QZone as musicUrl and WeChat as extraInfo.
        this.shareInfoData.url = url;
    }

    /**
     * 设置分享链接
     *
     * @param url String
     */
    public void setShareUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2199, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields receive the same value, and Q_ZONE later reads miniProgramPath as its
        // siteUrl.
        this.shareInfoData.h5Url = url;
        this.shareInfoData.miniProgramPath = url;
    }

    /**
     * 有分享回调时，分享成功后是否仍然提示
     */
    public boolean showShareSuccessToast;

    /**
     * 分享成功的提示文案，为空时提示默认文案
     */
    public String shareResultToast;

    /**
     * Plain accessor for the public field; it does no checks.
     */
    public boolean isShowShareSuccessToast() {
        return showShareSuccessToast;
    }

    public String getShareResultToast() {
        return shareResultToast;
    }

    /**
     * 海报图片保存后的本地路径
     */
    public String posterImageUrl;

    /**
     * Stored in shareInfoData.imageUrl; the builders read the image back through getImageUrl().
     */
    public void setImage(String imageUrl) {
        this.shareInfoData.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.shareInfoData.title = title;
    }

    /**
     * In this class only buildWeChatParams reads thumbData, and it copies the array reference
     * without cloning it.
     */
    public void setImageBytes(byte[] imageBytes) {
        this.shareInfoData.thumbData = imageBytes;
    }

    /**
     * Kept on the proxy itself, not in shareInfoData, so no params builder here reads it.
     */
    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    /**
     * 分享来源，如 coterie、coterieQuestions
     */
    public String to;

    /**
     * 简短的分享文案，不带链接
     */
    public String simpleShareInfoContent;

    /**
     * 图片分享的图片地址，设置后走图片分享
     */
    public String shareImageUrl;

    public String getTo() {
        return to;
    }

    public String getSimpleShareInfoContent() {
        return simpleShareInfoContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    /**
     * This must run before getShareParams, since that method switches on the stored value.
     */
    public void setPlatform(SharePlatform platform) {
        this.sharePlatform = platform;
    }

    /**
     * 设置分享文案
     *
     * @param text      文案
     * @param appendUrl 是否在文案后拼上分享链接
     */
    public void setShareText(String text, boolean appendUrl) {
        // getShareUrl is used instead of shareInfoData.url, so the appended link is whatever
        // getShareUrl returns.
        String url = getShareUrl();
        this.shareInfoData.content = appendUrl && !StringUtils.isEmpty(url) ? text + " " + url : text;
    }

    public static class CoteriePosterShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        //圈子头像
        public String coterieIcon;
        //圈子名称
        public String coterieName;
        //圈子人气
        public String coteriePopularity;
        //圈内物品总数
        public String coterieGoodsSum;
        //圈内物品增量
        public String coterieIncreased;
        //圈子id
        public String coterieId;
        //用户小程序码图片地址
        public String coterieMiniCode;
        //用户头像
        public String userIcon;
        //分享用户昵称
        public String username;

        /**
         * Only null checks on icon, name and id, so empty strings pass; the other fields are not
         * checked.
         */
        public boolean isValid() {
            return null != coterieIcon
                    && null != coterieName
                    && null != coterieId;
        }
    }

    public static class FriendSellShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;

        public String posterBGUrl;

        public String c;

        public String w;

        public String aid;

        public String x;

        public String y;

        /**
         * Both url and posterBGUrl must be non-null and non-empty; the remaining fields are not
         * checked.
         */
        public boolean isValid() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2214, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return url != null && !url.isEmpty()
                    && posterBGUrl != null && !posterBGUrl.isEmpty();
        }

        /**
         * 新分享
         */
        public boolean isNewShare() {
            // True only when x, y and w are all non-null and non-empty; c and aid are not checked.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2215, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return x != null && x.length() != 0
                    && y != null && y.length() != 0
                    && w != null && w.length() != 0;
        }
    }

    /**
     * Declares no methods.
     */
    public interface PosterBitmapCallback {
    }

    public static class GoodsShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> images;

        public String content;

        public String url;

        public String gid;

        public String qrCode;

        public String oriPrice;

        public String title;

        public String nowPrice;

        public String name;

        public String shareTip;

        public String bottomTitle;

        public String bottomDesc;

        public String titleLabel;

        public String metric;


        /**
         * Requires a non-empty images list and non-empty url, title and nowPrice; every other
         * field may be null.
         */
        public boolean isValid() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2216, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return images != null && !images.isEmpty()
                    && url != null && !url.isEmpty()
                    && title != null && !title.isEmpty()
                    && nowPrice != null && !nowPrice.isEmpty();
        }

        /**
         * Returns an empty string unless patched, so it shows none of the bean's fields.
         */
        @Override public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2217, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "";
        }
    }

    public static class UserShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        //用户id
        public String uid;
        //用户昵称
        public String name;
        //用户地址
        public String address;
        //用户信息
        public String userDesc;
        //货卖天数
        public String days;
        //待出售数量
        public String count;
        //分享的url
        public String url;

        public List<String> images;
        public List<String> imageSelected;
        public List<Integer> indexs;

        public List<String> titleSelected;
        public List<String> priceSelected;

        public String shareInfo;
        public List<String> shareText;

        public List<String> goodsPrices;
        public List<String> goodsTitles;
        public List<Map<String, String>> goodInfos;

        public String allGoodsCount;

        /**
         * Requires non-empty images, url, days, uid and name; the selected-item lists and goods
         * lists are not checked.
         */
        public boolean isValid() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2218, new Class[]{}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return images != null && !images.isEmpty()
                    && url != null && !url.isEmpty()
                    && days != null && !days.isEmpty()
                    && uid != null && !uid.isEmpty()
                    && name != null && !name.isEmpty();
        }
    }

    /**
     * Both static changeQuickRedirect and userDesc here hide the inherited fields of the same
     * name, so code that holds a UserShareBean reference reads and writes the parent's userDesc,
     * not this one.
     */
    public static class PersonalPosterShareBean extends UserShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 总卖出
        public String sellTradeNum;
        // 用户在售商品数量
        public String goodsCount;
        // 用户粉丝数量
        public String fansNum;
        // 用户等级、称号
        public String seniorTitle;
        public String shareUrl;
        public String userDesc;

        /**
         * Always returns true without a patch check, so no field of this bean or of UserShareBean
         * is required.
         */
        @Override
        public boolean isValid() {
            return true;
        }
    }

    public static class DealSuccessPosterShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String userIcon;

        public String userName;

        public String shareContent;

        public String shareContentBig;

        public String codeIcon;

        public String codeTip;

        public String shareUrl;

        /**
         * All six listed fields must be non-null, with empty strings allowed; shareContentBig is
         * not checked.
         */
        public boolean isValid() {
            return null != userIcon
                    && null != userName
                    && null != shareContent
                    && null != codeIcon
                    && null != codeTip
                    && null != shareUrl;
        }
    }
}
