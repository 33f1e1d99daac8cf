/*
 * Consumes the home-page response that feeds a poster share. On success it validates the response,
 * renders a QR code from its share URL with QrCodeUtil, draws it onto util.bitmapCreator and then
 * starts productionImage.loadImages with the caller's images map. Every failure, whether network,
 * server or invalid data, goes through PosterShareUtil.showShareFailure with a fixed or
 * server-supplied text. util, its bitmapCreator, proxy, images and productionImage must be set
 * before the request completes.
 */
package com.ralsavex.base.share.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.share.model.ShareProductionImage;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.MyHomePageVo;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.Objects;

/**
 * Request callback for the home-page data; on success it draws the QR code and then starts loading
 * the remaining images.
 */
public class PosterHomePageCallback implements IReqWithEntityCaller {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareInfoProxy proxy;

    /**
     * Passed to loadImages unchanged; this callback adds no entries to it.
     */
    public SparseArray images;

    public ShareProductionImage productionImage;

    /**
     * Holds bitmapCreator, which must already exist when onSuccess runs.
     */
    public PosterShareUtil util;

    @Override
    public void onError(final ReqError error, final IRequestEntity requestEntity) {
      // A patch that handles the call suppresses the failure report.
      if (PatchProxy.proxy(new Object[]{error, requestEntity}, this, changeQuickRedirect, false, 2374, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // Only the message differs between the failure paths; the error object is not inspected.
        PosterShareUtil.showShareFailure(util, proxy, "网络异常");
    }

    @Override
    public void onResponseError(final ResponseErrorEntity errorEntity, final IRequestEntity requestEntity) {
      if (PatchProxy.proxy(new Object[]{errorEntity, requestEntity}, this, changeQuickRedirect, false, 2373, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // A null error entity falls back to a generic request-error message instead of reading a
        // message from it.
        PosterShareUtil.showShareFailure(util, proxy, errorEntity == null ? "请求异常" : errorEntity.getRespErrorMsg());
    }

    @Override
    public void onSuccess(final Object response, final IRequestEntity requestEntity) {
      if (PatchProxy.proxy(new Object[]{response, requestEntity}, this, changeQuickRedirect, false, 2375, new Class[]{Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // The raw interface type forces a cast, and a response of another type throws
        // ClassCastException here.
        final MyHomePageVo respEntity = (MyHomePageVo) response;
      // A second patch point, keyed to the typed response, can take over after the cast.
      if (PatchProxy.proxy(new Object[]{respEntity, requestEntity}, this, changeQuickRedirect, false, 2372, new Class[]{MyHomePageVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // 校验返回数据中的分享链接是否可用
        boolean isVoValid = false;
        // The validity check passes through two patch points, static then instance, before the
        // default test.
        PatchProxyResult validResult = PatchProxy.proxy(new Object[]{util, respEntity}, null, PosterShareUtil.changeQuickRedirect, true, 2362, new Class[]{PosterShareUtil.class, MyHomePageVo.class}, Boolean.TYPE);
        if (validResult.isSupported) {
            // The patched result is unboxed, so a patch must return a Boolean.
            isVoValid = (boolean) validResult.result;
        } else {
            // Throws NullPointerException if util is unset, before the instance patch hook runs.
            Objects.requireNonNull(util);
            PatchProxyResult instanceValidResult = PatchProxy.proxy(new Object[]{respEntity}, util, PosterShareUtil.changeQuickRedirect, false, 2356, new Class[]{MyHomePageVo.class}, Boolean.TYPE);
            if (instanceValidResult.isSupported) {
                isVoValid = (boolean) instanceValidResult.result;
            } else if (respEntity != null) {
                // Valid only with a non-null response carrying a non-empty share URL, since the QR
                // code is built from it.
                isVoValid = !UtilExport.STRING.isEmpty(respEntity.getZzmshareUrl());
            }
        }
        if (isVoValid) {
            // Without a patch, respEntity is non-null here, because a null response leaves
            // isVoValid false.
            String shareUrl = respEntity.getZzmshareUrl();
            // The QR code is 56dp square with a 10dp margin on each axis, converted to pixels for
            // the current screen density.
            int qrWidthHeight = UtilExport.MATH.dp2px(56f);
            int marginWidthHeight = UtilExport.MATH.dp2px(10f);
            // Width and height get the same value, so the code is square, and the share URL is its
            // only content.
            final Bitmap bitmap = QrCodeUtil.createQrCodeWithIcon(qrWidthHeight, qrWidthHeight, marginWidthHeight, marginWidthHeight, shareUrl);
            // The QR code is drawn before loadImages starts, so it is already on the canvas when
            // image callbacks begin drawing.
            util.bitmapCreator.drawBitmapAtOffset(bitmap);
            productionImage.loadImages(images);
        } else {
            // Reached when validation fails, a null response or an empty share URL included.
            PosterShareUtil.showShareFailure(util, proxy, "数据解析异常");
        }
    }
}
