/*
 * Handles the mini-app code response for the red-background poster. On success it checks the
 * returned share info, builds a RedBgBitmapCreator into shareUtil.shareBitmapCreator, adds the QR
 * code URL to images and starts productionImage.loadImages, after which the loading listener draws
 * onto that creator. Every other path, whether a network error, a server error, a null result or
 * unusable share info, sends one failure to callBack and one error report through shareUtil.
 */
package com.ralsavex.base.share.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.framework.vo.ShareParamVo;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.base.share.vo.ShareInfoBean;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Mini-app code callback that also builds the red-background poster from the returned share info
 * before the images load.
 */
public class RedBgMiniAppCodeCallback implements IReqWithEntityCaller<MiniAppCodeVo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareProductionImage productionImage;
    public SparseArray images;
    public ShareCallBack callBack;
    public ShareInfoProxy shareInfoProxy;
    public ShareParamVo paramVo;
    /**
     * Receives the new creator and every error report.
     */
    public ProduceShareUtil shareUtil;

    @Override
    public void onError(ReqError reqError, IRequestEntity requestEntity) {
        // If a patch handles the call, neither the callback nor the report runs.
        if (PatchProxy.proxy(new Object[]{reqError, requestEntity}, this, changeQuickRedirect, false, 2129, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Network failures carry a fixed text, the same one the other mini-app code callbacks use.
        callBack.onFailure(shareInfoProxy, "网络异常");
        ProduceShareUtil.reportShareError(shareUtil, shareInfoProxy, "网络异常");
    }

    @Override
    public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[]{responseErrorEntity, requestEntity}, this, changeQuickRedirect, false, 2128, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check is evaluated once for each call, so both get the same fallback or the
        // same server message.
        callBack.onFailure(shareInfoProxy, responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
        ProduceShareUtil.reportShareError(shareUtil, shareInfoProxy, responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
    }

    @Override
    public void onSuccess(MiniAppCodeVo result, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[]{result, requestEntity}, this, changeQuickRedirect, false, 2127, new Class[]{MiniAppCodeVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result and unusable share info end in the same parsing-failure message.
        if (result != null) {
            // The poster's title and price texts come from this bean, not from the request
            // parameters.
            ShareInfoBean shareInfoBean = result.getShareInfo();
            // With no share info or an empty current price, the poster cannot be built,
            // so a failure callback is sent instead.
            if (shareInfoBean == null || TextUtils.isEmpty(shareInfoBean.getNowPriceDesc())) {
                UtilGetter.getAppUtil().getApplicationContext();
                paramVo.getMiniAppNickName();
                callBack.onFailure(shareInfoProxy, "数据解析异常");
                ProduceShareUtil.reportShareError(shareUtil, shareInfoProxy, "数据解析异常");
                return;
            } else {
                // The creator has to be in place before loadImages, because the loading listener
                // draws onto shareBitmapCreator.
                shareUtil.shareBitmapCreator = new RedBgBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(),
                        shareInfoBean.getShowTitle(),
                        shareInfoBean.getNowPriceDesc(),
                        shareInfoBean.getReducePriceDesc(),
                        shareInfoBean.getOriPriceDesc(),
                        shareInfoBean.getOnlookerDesc());
            }
            // Reached only on the valid branch, because the invalid branch returns early.
            List<String> miniAppList = new ArrayList<>();
            miniAppList.add(UIImageUtils.getResizedUrl(result.getMiniQrCodePicUrl(), 0));
            // Key 3 holds the resized QR code URL, and any earlier entry under it is replaced.
            images.put(3, miniAppList);
            // loadImages runs last, once the creator and the QR entry are both in place.
            productionImage.loadImages(images);
        } else {
            // For a null result no creator is built and nothing loads.
            callBack.onFailure(shareInfoProxy, "数据解析异常");
            ProduceShareUtil.reportShareError(shareUtil, shareInfoProxy, "数据解析异常");
        }
    }
}
