/*
 * Carries the parameters of one share as a Serializable bean: titles and text, picture URLs,
 * poster and QR settings, and mini-program fields. Most values sit in private fields behind plain
 * getters and setters. shareTitle, shareContent and sharePic are public fields that are read and
 * written directly. A few methods derive answers from string flags instead of returning fields:
 * hide is tested for "1", and the isMiniApp code "1", "2" or "3" drives the mini-program checks,
 * which isNeedCombine combines with a missing picture or title.
 */
package com.ralsavex.base.share.framework.vo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.base.share.vo.ShareInfoBean;

import java.io.Serializable;

public class ShareParamVo implements Serializable {

    /**
     * Fixed so that instances serialized with this value still deserialize; changing it makes
     * those fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5181276338130644139L;
    /**
     * title
     */
    private String title;
    /**
     * content
     */
    private String content;
    /**
     * metric
     */
    private String metric;
    /**
     * playerTag
     */
    private String playerTag;
    /**
     * 小程序参数
     */
    private MiniAppShareVo miniAppShare;
    /**
     * share item
     */
    @Keep
    private ShareInfoBean shareInfo;
    /**
     * hide
     */
    private String hide;
    /**
     * smallPicUrl
     */
    private String smallPicUrl;
    /**
     * needCombine
     */
    private boolean needCombine;

    /**
     * infoId
     */
    private String infoId;

    /***************小程序参数********************/
    /**
     * 是否显示小程序选项
     */
    private String isMiniApp;
    /**
     * 小程序标题
     */
    private String miniAppTitle;
    /**
     * 小程序正文信息
     */
    private String miniAppContent;
    /**
     * 小程序圈子昵称
     */
    private String miniAppNickName;
    /**
     * 小程序圈子标题
     */
    private String miniAppCircleTitle;
    /**
     * 小程序二维码的图片地址
     */
    private String miniQrCodePicUrl;
    /**
     * 小程序id
     */
    private String miniAppId;
    /**
     * 小程序圈子头像
     */
    private String miniAppHeadPic;


    private String infoFirstPic;
    private String posterIntro;
    /**
     * When it is never set, the ratio stays at the float default of 0f.
     */
    private float posterBottomPicRatio;
    private String posterBottomPic;

    private String shareQrTitle;
    private String posterScanQrCodePrompt;

    private String wechatZonePic;

    private String miniPath;

    /**
     * share title
     */
    public String shareTitle;
    /**
     * share content
     */
    public String shareContent;

    /**
     * share picture
     */
    public String sharePic;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMetric() {
        return metric;
    }

    public String getPlayerTag() {
        return playerTag;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getHide() {
        return hide;
    }

    /**
     * Only the exact string "1" counts; null, "0" and "true" all give false, while getHide still
     * returns the raw value.
     */
    public boolean isHide() {
        return "1".equals(hide);
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public String getInfoFirstPic() {
        return infoFirstPic;
    }

    public String getPosterIntro() {
        return posterIntro;
    }

    public float getPosterBottomPicRatio() {
        return posterBottomPicRatio;
    }

    public String getPosterBottomPic() {
        return posterBottomPic;
    }

    public String getShareQrTitle() {
        return shareQrTitle;
    }

    public String getPosterScanQrCodePrompt() {
        return posterScanQrCodePrompt;
    }

    public String getWechatZonePic() {
        return wechatZonePic;
    }

    /**************************************解析小程序参数 start**************************************/
    public String getInfoId() {
        return infoId;
    }

    /**
     * Returns the raw code, which is null when unset, unlike isMiniApp, which only tests for "1".
     */
    public String getIsMiniApp() {
        return isMiniApp;
    }

    public String getMiniAppTitle() {
        return miniAppTitle;
    }

    public String getMiniAppContent() {
        return miniAppContent;
    }

    public String getMiniAppNickName() {
        return miniAppNickName;
    }

    public String getMiniAppCircleTitle() {
        return miniAppCircleTitle;
    }

    public String getMiniQrCodePicUrl() {
        return miniQrCodePicUrl;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getMiniAppHeadPic() {
        return miniAppHeadPic;
    }

    public MiniAppShareVo getMiniAppShare() {
        return miniAppShare;
    }

    public boolean isNeedCombine() {
        // TextUtils.isEmpty treats null and "" alike. Example: isMiniApp "2", smallPicUrl "a.jpg"
        // and title "T" give false. The same values with isMiniApp "1" or "3", or with a null
        // title, give true.
        return isWzMiniApp() || TextUtils.isEmpty(getSmallPicUrl()) || TextUtils.isEmpty(getTitle());
    }

    /**
     * 是否为微信小程序
     *
     * @return 是否为微信小程序
     */
    public boolean isWxMiniApp() {
        // Code "1" makes both isWxMiniApp and isWzMiniApp true. "2" makes only this one true, and
        // "3" makes only isWzMiniApp true.
        return isMiniApp() || "2".equals(isMiniApp);
    }

    /**
     * 是否为wz小程序
     *
     * @return 是否为wz小程序
     */
    public boolean isWzMiniApp() {
        // Because of this, isNeedCombine is true for codes "1" and "3" whatever the picture and
        // title are.
        return isMiniApp() || "3".equals(isMiniApp);
    }

    public boolean isMiniApp() {
        // Calling equals on the literal makes this return false, rather than throw, when isMiniApp
        // is null.
        return "1".equals(isMiniApp);
    }

    public String getMiniPath() {
        return miniPath;
    }

    /**************************************解析小程序参数 end**************************************/

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setPlayerTag(String playerTag) {
        this.playerTag = playerTag;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setInfoFirstPic(String infoFirstPic) {
        this.infoFirstPic = infoFirstPic;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * Stores the value in the isMiniApp field. The parameter name differs from the field name, so
     * no this prefix is needed.
     */
    public void setIsMiniApp(String miniApp) {
        isMiniApp = miniApp;
    }

    public void setMiniAppTitle(String miniAppTitle) {
        this.miniAppTitle = miniAppTitle;
    }

    public void setMiniAppContent(String miniAppContent) {
        this.miniAppContent = miniAppContent;
    }

    public void setMiniAppNickName(String miniAppNickName) {
        this.miniAppNickName = miniAppNickName;
    }

    public void setMiniAppCircleTitle(String miniAppCircleTitle) {
        this.miniAppCircleTitle = miniAppCircleTitle;
    }

    public void setMiniQrCodePicUrl(String miniQrCodePicUrl) {
        this.miniQrCodePicUrl = miniQrCodePicUrl;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setMiniAppHeadPic(String miniAppHeadPic) {
        this.miniAppHeadPic = miniAppHeadPic;
    }

    public void setMiniAppShare(MiniAppShareVo miniAppShare) {
        this.miniAppShare = miniAppShare;
    }

    public void setNeedCombine(boolean needCombine) {
        this.needCombine = needCombine;
    }

    public void setPosterIntro(String posterIntro) {
        this.posterIntro = posterIntro;
    }

    /**
     * No range check is made: any float, including 0 or a negative value, is stored as given.
     */
    public void setPosterBottomPicRatio(float posterBottomPicRatio) {
        this.posterBottomPicRatio = posterBottomPicRatio;
    }

    public void setPosterBottomPic(String posterBottomPic) {
        this.posterBottomPic = posterBottomPic;
    }

    public void setPosterScanQrCodePrompt(String posterScanQrCodePrompt) {
        this.posterScanQrCodePrompt = posterScanQrCodePrompt;
    }

    public void setWechatZonePic(String wechatZonePic) {
        this.wechatZonePic = wechatZonePic;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }
}
