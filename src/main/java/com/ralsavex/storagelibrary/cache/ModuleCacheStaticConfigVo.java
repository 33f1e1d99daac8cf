/*
 * Plain holder for static configuration text, URLs and string-valued flags. StaticConfigDataUtils
 * fills it from JSON with Gson and writes it back as JSON. Gson matches JSON keys to field names,
 * not to getter names, so renaming a field changes the cached format. Callers read values through
 * getters; most fields have no setter and are set only by deserialization, and the transient lists
 * take no part in the JSON.
 */
package com.ralsavex.storagelibrary.cache;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 缓存的静态配置
 */
@Keep
@Deprecated
public class ModuleCacheStaticConfigVo {

	public static ChangeQuickRedirect changeQuickRedirect;
	// 中
	private String midPrompt;
	/**
	 * Marked transient, so Gson neither writes it to the cache file nor reads it from it; nothing
	 * in this class fills it.
	 */
	private transient List<String> midPromptList;
	// 买
	private String buyerPrompt;
	private transient List<String> buyerPromptList;
	// 卖
	private String sellerPrompt;
	//快递文字
	private String sendGoodsTip;
	/**
	 * 快递跳转链接URL
	 */
	private String freightUrl;
	private transient List<String> sellerPromptList;
	// 描述tips
	private String descTips;
	private String descHintText;
	private String titleHintText;
	/**
	 * Kept as a single raw string; this class does no splitting or parsing of its contents.
	 */
	private String largeGoodsCate;
	private String homeGoodsReportReason;
	private String orderDialogVoAlerts;
	/**
	 * 分类页面顺序
	 */
	private String cateTabsSort;
	/**
	 * 免流量提示
	 */
	private String allowMobileTip;
	/**
	 * 非订单页面物流查询地址
	 */
	private String nonOrderExpressUrl;
	/**
	 * 打开通知提示
	 */
	private String msgOpenTip;
	/**
	 * 登录页面的一些口号
	 */
	private String loginSlogan;
	/**
	 * 朋友圈隐私设置提示语
	 */
	private String friendMomentPrivacySettingTopWord;
	/**
	 * 是否显示足迹
	 */
	private String showFootPrint;
	/**
	 * 发布文案
	 */
	private String publishActionExplain;

	private String publishActionTitle;

	/**
	 * 发布引导页地址
	 */
	private String publishGuideUrl;

	/**
	 * 发布文案
	 */
	private String publishImageWording;

	/**
	 * 发布文案
	 */
	private String publishSubmitAction;

	/**
	 * 发布文案
	 */
	private String pubMulImageWording;

	/**
	 * 个人隐私设置页面显示的文案
	 */
	private String pubPrivateSettingWording;

	/**
	 * 发布交换界面分类问号提示
	 */
	private String pubCateWording;

	/**
	 * 封闭好友名单搜索结果为空时的提示文字
	 */
	private String pubBlockFriendsWord;
	/**
	 * 是否在交易历史界面显示发布
	 */
	private String showPublishInQueryTrade;
	private String postPicsRegular;
	/**
	 * 异常回收页面提示
	 */
	private String freightTip;
	/**
	 * The capital S is part of the JSON key, since Gson binds by field name, so the cache file
	 * must spell it SimilarInfoListUrl.
	 */
	private String SimilarInfoListUrl;
	/**
	 * 切换芝麻分更改手机帮助url
	 */
	private String changeZhiMaMobileHelpUrl;

	/**
	 * Returns the raw string from the JSON rather than a boolean, so callers must interpret the
	 * text themselves. It is null when the key was absent from the loaded JSON or nothing could be
	 * loaded.
	 */
	public String getShowFootPrint() {
		return showFootPrint;
	}

	public String getNonOrderExpressUrl() {
		return nonOrderExpressUrl;
	}

	public String getMidPrompt() {
		return midPrompt;
	}

	public String getLoginSlogan() {
		return loginSlogan;
	}

	public String getBuyerPrompt() {
		return buyerPrompt;
	}

	public String getSellerPrompt() {
		return sellerPrompt;
	}

	public String getDescTips() {
		return descTips;
	}

	/**
	 * The getter name differs from the field, and the JSON key stays homeGoodsReportReason.
	 */
	public String getGoodsReportReason() {
		return homeGoodsReportReason;
	}

	public String getLargeGoodsCate() {
		return largeGoodsCate;
	}

	public String getOrderDialogVoAlerts() {
		return orderDialogVoAlerts;
	}

	public String getCateTabsSort() {
		return cateTabsSort;
	}

	public String getMsgOpenTip() {
		return msgOpenTip;
	}

	public String getFriendMomentPrivacySettingTopWord() {
		return friendMomentPrivacySettingTopWord;
	}

	public String getPublishActionExplain() {
		return publishActionExplain;
	}

	public String getPublishActionTitle() {
		return publishActionTitle;
	}

	public String getPublishGuideUrl() {
		return publishGuideUrl;
	}

	public String getPublishImageWording() {
		return publishImageWording;
	}

	public String getPublishSubmitAction() {
		return publishSubmitAction;
	}

	public String getPubMulImageWording() {
		return pubMulImageWording;
	}

	public String getPubPrivateSettingWording() {
		return pubPrivateSettingWording;
	}

	public String getPubCateWording() {
		return pubCateWording;
	}

	public String getPubBlockFriendsWord() {
		return pubBlockFriendsWord;
	}

	public String getShowPublishInQueryTrade() {
		return showPublishInQueryTrade;
	}

	public String getPostPicsRegular() {
		return postPicsRegular;
	}

	public String getAllowMobileTip() {
		return allowMobileTip;
	}

	public String getFreightUrl() {
		return freightUrl;
	}

	public String getFreightTip() {
		return freightTip;
	}

	public String getSendGoodsTip() {
		return sendGoodsTip;
	}

	/**
	 * Reads descHintText; the JSON key is descHintText, not descHint.
	 */
	public String getDescHint() {
		return descHintText;
	}

	/**
	 * Likewise keyed as titleHintText in the JSON.
	 */
	public String getTitleHint() {
		return titleHintText;
	}

	public String getSimilarInfoListUrl() {
		return SimilarInfoListUrl;
	}

	public String getChangeZhiMaMobileHelpUrl() {
		return changeZhiMaMobileHelpUrl;
	}

	/**
	 * Only nine fields have setters. getStaticConfigVo hands out its shared cached instance, so a
	 * setter call changes what every caller sees in memory. The cache file changes only when the
	 * object is passed to saveStaticConfigVo.
	 */
	public void setChangeZhiMaMobileHelpUrl(String changeZhiMaMobileHelpUrl) {
		this.changeZhiMaMobileHelpUrl = changeZhiMaMobileHelpUrl;
	}

	public void setLoginSlogan(String loginSlogan) {
		this.loginSlogan = loginSlogan;
	}

	public void setPubBlockFriendsWord(String pubBlockFriendsWord) {
		this.pubBlockFriendsWord = pubBlockFriendsWord;
	}

	public void setPubMulImageWording(String pubMulImageWording) {
		this.pubMulImageWording = pubMulImageWording;
	}

	public void setPublishActionExplain(String publishActionExplain) {
		this.publishActionExplain = publishActionExplain;
	}

	public void setPublishActionTitle(String publishActionTitle) {
		this.publishActionTitle = publishActionTitle;
	}

	public void setPublishGuideUrl(String publishGuideUrl) {
		this.publishGuideUrl = publishGuideUrl;
	}

	public void setPublishImageWording(String publishImageWording) {
		this.publishImageWording = publishImageWording;
	}

	public void setPublishSubmitAction(String publishSubmitAction) {
		this.publishSubmitAction = publishSubmitAction;
	}

}
