/*
 * Holds the data for one tab of the luxury image preview: image URLs, top images, title parts,
 * buttons tied to images, bottom tips and feedback. It builds the label that LuxuryTabView shows
 * for the tab through the LuxuryTabItem interface.
 */
package com.ralsavex.base.preview.luxury;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 精品详情tab
 */
@Keep
public class LuxuryTabItemVo implements LuxuryTabView.LuxuryTabItem {

	/**
	 * Hook read by PatchProxy at the start of each method: when a patch is installed for that
	 * method, the patch runs and its result is returned in place of the method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/** 图片地址列表 */
	public List<String> imgList;

	/** 顶部图片列表 */
	public List<TopImageData> topImgList;

	/** tab名称，为空时标题使用name */
	public String tabName;

	/** 图片标题 */
	public String name;

	/** 带图片索引的按钮列表 */
	public List<ActionButtonWithIndex> actionButtonWithIndex;

	/** 是否可加载原图，1为可以 */
	public int originalLoadable;

	/** 图片点击按钮 */
	public ActionButton actionButton;

	/**
	 * 底部提示
	 */
	public List<BottomTip> bottomTips;

	/**
	 * 图片下面的反馈
	 */
	public com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo.FeedBackVo feedBack;

	/**
	 * A value of -1 means the count has not been computed yet. getImageCount fills it on the first
	 * call and keeps it, so later changes to imgList do not change the returned count.
	 */
	private int imageCount = -1;
	private List<LuxuryImageData> imgDataList;

	public LuxuryTabItemVo() {
	}

	public int getImageCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0],
				Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		if (imageCount < 0) {
			imageCount = UtilGetter.getCollectionUtil().getSize(imgList);
		}
		return imageCount;
	}

	public List<LuxuryImageData> getImgDataList() {
		return imgDataList;
	}

	@Override
	public String getTitle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1850, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// With a non-empty tabName, the title is tabName followed by the current imgList size in
		// brackets. For example, "Details" with 3 images gives "Details(3)". Otherwise name is
		// returned unchanged. The size is read fresh here rather than taken from imageCount.
		return !UtilExport.STRING.isNullOrEmpty(tabName, false) ? tabName + "(" + UtilGetter.getCollectionUtil().getSize
				(imgList) + ")" : name;
	}

	public boolean isOriginalLoadable() {
		// Only the value 1 allows loading the original image; 0 or any other number means it is
		// not allowed.
		return originalLoadable == 1;
	}

	@Keep
	@SuppressWarnings("unused")
	public class BottomTip {

		public static ChangeQuickRedirect changeQuickRedirect;

		public String text;
		public String isBold;

		public boolean isBold() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1851,
					new Class[0], Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// The flag is kept as a string. Only exactly "1" counts as bold; null or any other
			// text gives false.
			return "1".equals(isBold);
		}
	}

	/** 图片按钮信息 */
	@Keep
	public static class ActionButton {

		public String text;
		public String jumpUrl;

	}

	/** 带图片索引的按钮信息 */
	@Keep
	public static class ActionButtonWithIndex extends ActionButton {

		public int imgIndex;

	}
}
