/*
 * Bridges a web-page call into a native full-screen media previewer, then relays the viewer's
 * events back to the page. The web entry method reads the request's tabs and flattens their images
 * and videos into one media list. It wires top-image groups to media by position and wraps each
 * item for the viewer. It then opens a container activity with a deferred task that builds and
 * attaches the preview view. The view's result callback and this class's activity-result handler
 * both answer through the same request, which is kept in a field along with a weak reference to
 * the view.
 */
package com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.base.preview.luxury.LuxuryLocalMediaView;
import com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewInput;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;
import com.ralsavex.uilib.vo.MediaVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each method first asks PatchProxy through changeQuickRedirect; when the returned result reports
 * isSupported, the method returns that result at once and skips its own body.
 */
@AbilityGroupForWeb
public class BrowserLuxuryImagesAbility extends AbilityForWeb implements IOnActivityResult {

	public static ChangeQuickRedirect changeQuickRedirect;


	@Keep
	public static class BrowserLuxuryImagesParam extends InvokeParam {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Tabs that have neither imgList nor imgDataList entries are removed from this list in
		 * place, so attachTo later reads only the filtered tabs.
		 */
		@AbilityRequiredFiled
		public List<LuxuryTabItemVo> tabList;

		@AbilityRequiredFiled
		int selectedIndex;

		public String goodsNumber;
		public String goodsAddress;
		String zpmPageId;

		String topImgUIType;
		Float imageZoomMin;
		Float imageZoomMax;

		// 是否支持编辑图片，"1" 为支持
		private String imageSupportEdit;
		// 是否支持删除图片，"1" 为支持
		private String imageSupportDelete;

		private int imageModifiedMaxBoundary = 0; // 图片编辑最大值
		private int needSlideCallback = 0; // 是否需监听滑动回调 0：不监听；1：监听

		private BrowserLuxuryImagesParam() {}

		/**
		 * Maps the string flags to booleans: only the exact string "1" counts as true, so null,
		 * "0" or "true" all become false.
		 */
		final LuxuryLocalMediaViewInput transform() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], LuxuryLocalMediaViewInput.class);
			if (result.isSupported) {
				return (LuxuryLocalMediaViewInput) result.result;
			}
			return new LuxuryLocalMediaViewInput(("1".equals(imageSupportEdit) ), ("1".equals(imageSupportDelete)), imageModifiedMaxBoundary);
		}

	}

	/**
	 * Set when the view is attached, and read by onActivityResult to report a feedback submit to
	 * the page.
	 */
	NMReq<BrowserLuxuryImagesParam> mReq;
	/**
	 * Held weakly so this ability does not keep the view alive; onActivityResult returns early
	 * once it has been cleared.
	 */
	WeakReference<LuxuryLocalMediaView> mWeakReference;

	/**
	 * Passed to the view as its feedback request code, and matched against the incoming
	 * requestCode in onActivityResult.
	 */
	@AbilityActivityRequestCode
	int feedBackRequestCode;

	@AbilityMethodForWeb(param = BrowserLuxuryImagesParam.class)
	public void browserLuxuryImages(final NMReq<BrowserLuxuryImagesParam> req) {
		if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 634, new Class[]{NMReq.class}, Void.TYPE).isSupported) {
			return;
		}


		final BrowserLuxuryImagesParam data = req.getData();

		// Only the value 1 turns on slide events; any other number leaves them off.
		final boolean needSlideCallback = 1 == data.needSlideCallback;

		final ArrayList<LuxuryMediaData> mediaDataList = new ArrayList<>();
		final ArrayList<TopImageData> topImageDataList = new ArrayList<>(); // 新topImg模式下每组的第一张
		// Walks the request's own list, so the removal below changes data.tabList for everything
		// that reads it later.
		Iterator<LuxuryTabItemVo> iterator = data.tabList.iterator();
		ArrayList<LuxuryTabItemVo.NewTopImageData> topImageGroups = new ArrayList<>();
		while (iterator.hasNext()) {
			LuxuryTabItemVo tabItemVo = iterator.next();

			boolean isImgListEmpty = UtilExport.ARRAY.isEmpty(tabItemVo.imgList);
			boolean isDataListEmpty = UtilExport.ARRAY.isEmpty(tabItemVo.getImgDataList());
			if (isImgListEmpty && isDataListEmpty) { //两个列表都为空则忽略
				iterator.remove();
				continue;
			}

			// When imgDataList has entries it wins over imgList; imgList is used only when
			// imgDataList is empty.
			if (!isDataListEmpty) {
				List<LuxuryMediaData> imgDataList = tabItemVo.getImgDataList();
				if (imgDataList != null) {
					// Only topImgUIType "1" uses the grouped layout; any other value pairs
					// topImgList with media by index.
					if ("1".equals(data.topImgUIType)) { // 新topImg模式
						if (tabItemVo.newTopImgList != null) {
							topImageGroups.addAll(tabItemVo.newTopImgList);
							ArrayList<TopImageData> topImageDatas = new ArrayList<>();

							// Example: groups of sizes 2 and 3 give five flattened entries in
							// topImageDatas but two in topImageDataList. Every entry gets a
							// totalGroupCount of 2, and all entries of group 0 are marked
							// selected.
							for (int i = 0; i < tabItemVo.newTopImgList.size(); i++) {
								LuxuryTabItemVo.NewTopImageData topImgGroup = tabItemVo.newTopImgList.get(i);
								topImageDatas.addAll(topImgGroup.topImgList);
								for (int j = 0; j < topImgGroup.topImgList.size(); j++) {
									TopImageData topImageData = topImgGroup.topImgList.get(j);
									if (i == 0) {
										topImageData.setSelected(true);
									}
									topImageData.setGroupItemCount(topImgGroup.topImgList.size());
									topImageData.setGroupIndex(i);
									topImageData.setItemIndexInGroup(j);
									topImageData.setTitle(topImgGroup.title);
									topImageData.setImg(topImageData.getImg());
									topImageData.setTotalGroupCount(tabItemVo.newTopImgList.size());
									// Only the first image of each group is collected, so
									// topImageDataList holds one entry per group.
									if (j == 0) {
										topImageDataList.add(topImageData);
									}
								}
							}

							// Pairs the k-th flattened top image with the k-th entry of
							// imgDataList by position. Top images past the end of imgDataList
							// are left unpaired.
							for (int i = 0; i < topImageDatas.size() && i < imgDataList.size(); i++) {
								// Example: with 5 flattened top images and 3 media items, media 0
								// to 2 take the first three top images, and their selected group
								// index becomes that top image's group.
								LuxuryMediaData mediaData = imgDataList.get(i);
								TopImageData topImageData = topImageDatas.get(i);
								if (topImageData != null) {
									mediaData.setSelectedTopImgDataIndex(topImageData.getGroupIndex());
									topImageData.setMediaData(mediaData);
									// A top image already present on the media item is kept; only
									// the back link on the top image is always set.
									if (mediaData.getTopImageData() == null) {
										mediaData.setTopImageData(topImageData);
									}

								}
							}
						}
					} else {
						for (int i = 0; i < imgDataList.size(); i++) {
							LuxuryImageData mediaData = imgDataList.get(i);
							if (mediaData != null && mediaData.getTopImageData() == null) {
								// Pairs media i with element i of topImgList, read through
								// UtilExport.ARRAY.getItem.
								mediaData.setTopImageData(UtilExport.ARRAY.getItem(tabItemVo.topImgList, i));
							}
						}
					}

					// Added even in grouped mode when newTopImgList is null, in which case these
					// items get no top-image pairing here.
					mediaDataList.addAll(imgDataList);
				}
			} else {
				List<String> imgList = tabItemVo.imgList;
				if (imgList != null) {
					mediaDataList.addAll(convertToLuxuryImageDataList(imgList, tabItemVo.topImgList));
				}
			}


		}

		// Built in the same order as mediaDataList, so index i in both lists is the same item;
		// convertUrl runs on each item before it is wrapped.
		final ArrayList<MediaVo> mediaVoList = new ArrayList<>(mediaDataList.size());
		for (LuxuryMediaData mediaData : mediaDataList) {
			mediaData.convertUrl();
			MediaVo mediaVo;
			if (mediaData.isVideo()) {
				// Type code 1 wraps the item's video form; images use code 0 and carry the item
				// itself as picture content.
				mediaVo = new MediaVo(1, mediaData.asVideoVo());
			} else {
				mediaVo = new MediaVo(0, mediaData);
				mediaVo.setPictureContent(mediaData);
			}
			mediaVoList.add(mediaVo);
		}

		// Work that touches the fragment manager is deferred into this task, which captures the
		// lists built above and runs when the container activity hands over its manager.
		ImagePreviewerContainerActivity.IPreviewTask task = new ImagePreviewerContainerActivity.IPreviewTask() {
			@Override
			public void attachTo(@Nullable FragmentManager manager) {
				if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 639, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
					return;
				}

				// Each non-null tab is copied through convertToImagePreviewer; the list stays null
				// only when data.tabList is null.
				List<LuxuryTabItemVo> finalLuxuryTabItemList = null;
				if (data.tabList != null) {
					finalLuxuryTabItemList = new ArrayList<LuxuryTabItemVo>();
					Iterator<LuxuryTabItemVo> iter = data.tabList.iterator();
					LuxuryTabItemVo tabItemVo = null;
					while (iter.hasNext()) {
						tabItemVo = iter.next();
						if (null == tabItemVo) {
							continue;
						}
						finalLuxuryTabItemList.add(convertToImagePreviewer(tabItemVo));
					}
				}


				// Turns each viewer event into a req.complete call with an alternating key/value
				// array. callbackType comes from info.mediaPath, and a null path is treated as
				// "close". Types not listed below, or a null info, send nothing.
				IResult resultCallback = new IResult() {
					@Override
					public void onComplete(Object result) {
						if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 641, new Class[]{Object.class}, Void.TYPE).isSupported) {
							return;
						}
						// The viewer must pass a LocalMediaCallbackInfo or null; any other type
						// throws ClassCastException on this cast.
						LocalMediaCallbackInfo info = (LocalMediaCallbackInfo) result;
						if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 640, new Class[]{LocalMediaCallbackInfo.class}, Void.TYPE).isSupported) {
							ZLog.logFormat("LocalMediaCallbackInfo2--> result = %s", info);
							if(info != null){
								String callbackType = info.mediaPath != null ? info.mediaPath : "close";
								if ("close".equals(callbackType)) {
									//关闭
									req.complete(0, "关闭回调", new Object[]{"callbackType",callbackType ,"imageUrl",info.mediaUrl,"videoUrl",info.mediaName,"position",info.mediaType,});
								}else if("slide".equals(callbackType)){
									//滑动
									if(needSlideCallback){
										// Slide events are dropped unless the page asked for them
										// with needSlideCallback set to 1.
										req.complete(0, "滑动回调", new Object[]{"callbackType",callbackType ,"imageUrl",info.mediaUrl,"videoUrl",info.mediaName,"position",info.mediaType,});
									}
								}else if("feedbackClickJump".equals(callbackType)){
									//跳转
									req.complete(0, "反馈回调", new Object[]{"callbackType",callbackType });
								}else if("feedbackClickClose".equals(callbackType)){
									//反馈弹框中的关闭点击
									req.complete(0, "反馈回调", new Object[]{"callbackType",callbackType });
								}else if("videoNotVisible".equals(callbackType)){
									//视频状态回调
									LuxuryMediaData luxuryMediaData = info.mediaData;
									// The video-state reply is skipped when no media data is
									// attached; the flags are sent as the strings "1" and "0".
									if(luxuryMediaData!= null){
										req.complete(0, "视频状态回调", new Object[]{"callbackType",callbackType ,"position",String.valueOf(info.mediaType),"videoUrl", luxuryMediaData.getVideoUrl(),"videoCurrentTime",luxuryMediaData.getVideoCurrentTime(),"videoIsMute",luxuryMediaData.isVideoMute() ? "1" : "0","videoIsPlaying",luxuryMediaData.isVideoPlaying() ? "1" : "0",});
									}

								}else if("imageModifiedUploadStart".equals(callbackType)){
									//图片编辑后开始上传
									req.complete(0, "图片编辑后开始上传", new Object[]{"callbackType",callbackType ,"position",String.valueOf(info.mediaType),"imageUrl",info.mediaUrl,});
								}else if("imageModifiedUploadProgress".equals(callbackType)){
									//图片编辑后上传中
									LocalMediaCallbackInfo.ImageModifiedUploadInfo imageModifiedUploadInfo = info.modifiedUploadInfo;
									// The "percent" value is taken from the upload info's index
									// field; this reply and the two below are sent only when
									// modifiedUploadInfo is present.
									if(imageModifiedUploadInfo != null){
										req.complete(0, "图片编辑后上传中", new Object[]{"callbackType",callbackType ,"position",String.valueOf(info.mediaType),"imageUrl",info.mediaUrl,"percent", String.valueOf(imageModifiedUploadInfo.index), });
									}

								}else if("imageModifiedUploadSuccess".equals(callbackType)){
									//图片编辑后上传成功
									LocalMediaCallbackInfo.ImageModifiedUploadInfo imageModifiedUploadInfo = info.modifiedUploadInfo;
									if(imageModifiedUploadInfo != null){
										req.complete(0, "图片编辑后上传成功", new Object[]{"callbackType",callbackType ,"position",String.valueOf(info.mediaType),"imageUrl",info.mediaUrl,"imageModifiedUrl", imageModifiedUploadInfo.url, });
									}

								}else if("imageModifiedUploadFail".equals(callbackType)){
									//图片编辑后上传失败
									LocalMediaCallbackInfo.ImageModifiedUploadInfo imageModifiedUploadInfo = info.modifiedUploadInfo;
									if(imageModifiedUploadInfo != null){
										// The error message and code are read from the upload
										// info's path and key fields.
										req.complete(0, "图片编辑后上传失败", new Object[]{"callbackType",callbackType ,"position",String.valueOf(info.mediaType),"imageUrl",info.mediaUrl,"errorMsg", imageModifiedUploadInfo.path, "errorCode", imageModifiedUploadInfo.key, });
									}

								}
							}
						}
					}
				};

				// Stored only once the view is being built, so an activity result that arrives
				// earlier finds mReq null and reports nothing.
				mReq = req;

				LuxuryLocalMediaView luxuryLocalMediaView = new LuxuryLocalMediaView();
				luxuryLocalMediaView.setMode("REVIEW_MODE");
				luxuryLocalMediaView.setLuxuryTabItemList(finalLuxuryTabItemList);
				// The same list is passed for both list arguments, and its size as the count.
				luxuryLocalMediaView.setMediaList(mediaVoList, mediaVoList, mediaVoList.size());
				luxuryLocalMediaView.setFromPageId(data.goodsAddress);
				luxuryLocalMediaView.setFromPageName(data.goodsNumber);
				// selectedIndex is given to the view unchecked as the first position to show.
				luxuryLocalMediaView.setFirstPosition(data.selectedIndex);
				luxuryLocalMediaView.setPageId(data.zpmPageId);
				luxuryLocalMediaView.setInput(data.transform());
				luxuryLocalMediaView.setMediaDataList(mediaDataList);
				luxuryLocalMediaView.setTopImageDataList(topImageDataList);
				luxuryLocalMediaView.setTopUiType(data.topImgUIType);
				luxuryLocalMediaView.setTopImageGroups(topImageGroups);

				// Zoom limits: a missing max becomes 2.5 and a max below 1 is raised to 1, while a
				// missing or non-positive min becomes 1. Example: min 3 with max 2 gives (3, 3);
				// with neither set it gives (1, 2.5).
				float zoomMax = data.imageZoomMax != null ? Math.max(1f, data.imageZoomMax) : 2.5f;
				float zoomMin = (data.imageZoomMin != null && data.imageZoomMin > 0) ? data.imageZoomMin : 1;
				if (zoomMin > zoomMax) {
					zoomMax = zoomMin;
				}

				luxuryLocalMediaView.setImageSize(zoomMin, zoomMax);
				luxuryLocalMediaView.setResultCallback(resultCallback);
				luxuryLocalMediaView.setFeedbackRequestCode(feedBackRequestCode);
				luxuryLocalMediaView.setFeedbackJumpFragment(getHostFragment());
				// Attaching comes after every setter, so the view is fully set up when it is added
				// to the manager.
				luxuryLocalMediaView.attachTo(manager);

				mWeakReference = new WeakReference<>(luxuryLocalMediaView);
			}
		};

		// Hands the task to the container activity opened from the host activity.
		ImagePreviewerContainerActivity.openTopActivityWithTask(getHostActivity(), task);

		// Completes the request right after asking for the container; later viewer events are sent
		// through further complete calls on this same req.
		req.complete();
	}

	/**
	 * Builds a new tab for the viewer holding only display fields. When imgList is null it is
	 * rebuilt from the URLs of the non-null imgDataList entries. Action buttons and bottom tips
	 * are copied into new objects, while feedBack is shared by reference.
	 */
	final LuxuryTabItemVo convertToImagePreviewer(LuxuryTabItemVo data) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 636, new Class[]{LuxuryTabItemVo.class}, LuxuryTabItemVo.class);
		if (result.isSupported) {
			return (LuxuryTabItemVo) result.result;
		}
		LuxuryTabItemVo ip = new LuxuryTabItemVo();
		//没有 imgList 时，由 imgDataList 生成
		ip.imgList = data.imgList;
		if (ip.imgList == null) {
			ip.imgList = new ArrayList<>();
			List<LuxuryMediaData> list = data.getImgDataList();
			for (LuxuryImageData d : list) {
				if (d != null) {
					ip.imgList.add(d.getUrl());
				}
			}
		}
		ip.name = data.name;
		ip.tabName = data.tabName;

		ip.feedBack = data.feedBack;


		if (data.actionButton != null) {
			ip.actionButton = new LuxuryTabItemVo.ActionButton();
			ip.actionButton.text = data.actionButton.text;
			ip.actionButton.jumpUrl = data.actionButton.jumpUrl;
		}

		if (data.actionButtonWithIndex != null) {
			ArrayList<LuxuryTabItemVo.ActionButtonWithIndex> actionButtons = new ArrayList<>();
			for (LuxuryTabItemVo.ActionButtonWithIndex actionButtonWithIndex : data.actionButtonWithIndex) {
				LuxuryTabItemVo.ActionButtonWithIndex actionButtonWithIndexNew = new LuxuryTabItemVo.ActionButtonWithIndex();
				actionButtonWithIndexNew.imgIndex = actionButtonWithIndex.imgIndex;
				actionButtonWithIndexNew.text = actionButtonWithIndex.text;
				actionButtonWithIndexNew.jumpUrl = actionButtonWithIndex.jumpUrl;
				actionButtons.add(actionButtonWithIndexNew);
			}
			ip.actionButtonWithIndex = actionButtons;
		}

		if (data.bottomTips != null) {
			ArrayList<LuxuryTabItemVo.BottomTip> bottomTips = new ArrayList<>();
			for (LuxuryTabItemVo.BottomTip bottomTip : data.bottomTips) {
				LuxuryTabItemVo.BottomTip bottomTipNew = new LuxuryTabItemVo.BottomTip();
				bottomTipNew.text = bottomTip.text;
				bottomTipNew.isBold = bottomTip.isBold;
				bottomTips.add(bottomTipNew);
			}
			ip.bottomTips = bottomTips;
		}

		return ip;
	}


	/**
	 * Zips image URLs with top images by index. Example: images [a, b] with one top image t give
	 * items (a, t) and (b, whatever getItem returns for index 1).
	 */
	private List<LuxuryMediaData> convertToLuxuryImageDataList(List<String> images, List<TopImageData> topImgList) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{images, topImgList}, this, changeQuickRedirect, false, 635, new Class[]{List.class, List.class}, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		ArrayList<LuxuryMediaData> dataList = new ArrayList<>(images.size());
		for (int i = 0; i < images.size(); i++) {
			// 将「图片数组」「topImage数组」重组为「LuxuryMediaData数组」
			dataList.add(new LuxuryMediaData(UtilExport.ARRAY.getItem(images, i), UtilExport.ARRAY.getItem(topImgList, i)));
		}
		return dataList;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 637, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Acts only on the feedback request code, RESULT_OK and a non-null intent; every other
		// result is ignored.
		if (requestCode == feedBackRequestCode && resultCode == Activity.RESULT_OK && data != null) {
			LuxuryLocalMediaView luxuryLocalMediaView = mWeakReference.get();
			if (luxuryLocalMediaView == null) return;
			Bundle extras = data.getExtras();
			String baiChuanType = extras.getString("notifyResult_type");
			// Only results whose type extra is "ued_baichuan_feedback" are handled.
			if (!"ued_baichuan_feedback".equals(baiChuanType)) {
				return;
			}
			int baiChuanStatus = extras.getInt("notifyResult_resultCode");
			// Only status 1 hides the feedback popup and reports "feedbackClickSubmit" to the
			// page; any other status returns without a reply.
			if (baiChuanStatus == 1) { // 提交成功，关闭feedback弹框
				luxuryLocalMediaView.setFeedbackVisible(false);
			} else {
				return;
			}

			// mReq is null when the view was never attached, and then the page gets no reply.
			if (mReq != null) {
				mReq.complete(0, "反馈回调", new Object[]{"callbackType","feedbackClickSubmit" });
			}


		}


	}

}
