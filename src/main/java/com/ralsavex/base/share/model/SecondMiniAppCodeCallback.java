/*
 * Turns the mini-app code response into a QR image entry for a pending poster load, step for step
 * like MiniAppCodeCallback. Callers fill productionImage, images, callBack, proxy and shareUtil
 * before issuing the request. Each response then either starts loadImages or produces one paired
 * failure callback and report.
 */
package com.ralsavex.base.share.model;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as the other mini-app code callback: a QR image is added under key 3, and every
 * failure reaches both the callback and the toast.
 */
public class SecondMiniAppCodeCallback implements IReqWithEntityCaller<MiniAppCodeVo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareProductionImage productionImage;
    /**
     * Owned by the caller; entries under keys other than 3 are left untouched and load together
     * with the QR code.
     */
    public SparseArray images;
    public ShareCallBack callBack;
    public ShareInfoProxy proxy;
    public ProduceShareUtil shareUtil;

    @Override
    public void onError(ReqError reqError, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[]{reqError, requestEntity}, this, changeQuickRedirect, false, 2125, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ReqError itself is not inspected; every transport failure yields the same fixed
        // text.
        callBack.onFailure(proxy, "网络异常");
        ProduceShareUtil.reportShareError(shareUtil, proxy, "网络异常");
    }

    @Override
    public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[]{responseErrorEntity, requestEntity}, this, changeQuickRedirect, false, 2124, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity gives "请求异常"; the server message is passed on otherwise.
        callBack.onFailure(proxy, responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
        ProduceShareUtil.reportShareError(shareUtil, proxy, responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
    }

    @Override
    public void onSuccess(MiniAppCodeVo result, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[]{result, requestEntity}, this, changeQuickRedirect, false, 2123, new Class[]{MiniAppCodeVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a non-null result reaches loading; a null one counts as a parsing failure.
        if (result != null) {
            List<String> miniAppList = new ArrayList<>();
            // The raw picture URL is resized with 0 as the second argument before it is queued.
            miniAppList.add(UIImageUtils.getResizedUrl(result.getMiniQrCodePicUrl(), 0));
            // put overwrites key 3, so only one QR code list is ever loaded.
            images.put(3, miniAppList);
            // This is the last step, so the list is already in the map when loading begins.
            productionImage.loadImages(images);
        } else {
            // The caller's callback is told before the error report runs.
            callBack.onFailure(proxy, "数据解析异常");
            ProduceShareUtil.reportShareError(shareUtil, proxy, "数据解析异常");
        }
    }
}
