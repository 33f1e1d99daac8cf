/*
 * Handles the reply to the mini-program code request for the poster. A successful reply adds the
 * code image URL to the shared images array and starts loading. Every failure path passes a
 * message to PosterShareUtil.showShareFailure, together with util and proxy. The caller sets the
 * four public fields, and only the callbacks below read them.
 */
package com.ralsavex.base.share.utils;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.model.ShareProductionImage;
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
 * Request callback for the mini-program code; on success it adds the code image under key 3 before
 * loading.
 */
public class PosterMiniAppCodeCallback implements IReqWithEntityCaller {

    /**
     * Shared by every instance. When a patch covers a method, PatchProxy.proxy runs it and reports
     * isSupported, and the original body returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareInfoProxy proxy;

    /**
     * Raw SparseArray of URL lists by key. onSuccess adds key 3 to whatever keys it already holds
     * and hands on the whole array, so it must be non-null before a reply arrives.
     */
    public SparseArray images;

    public ShareProductionImage imageLoader;

    public PosterShareUtil util;

    @Override
    public void onError(final ReqError error, final IRequestEntity requestEntity) {
      if (PatchProxy.proxy(new Object[]{error, requestEntity}, this, changeQuickRedirect, false, 2378, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // The ReqError itself is ignored, so every transport failure shows the same fixed text.
        PosterShareUtil.showShareFailure(util, proxy, "网络异常");
    }

    @Override
    public void onResponseError(final ResponseErrorEntity errorEntity, final IRequestEntity requestEntity) {
      if (PatchProxy.proxy(new Object[]{errorEntity, requestEntity}, this, changeQuickRedirect, false, 2377, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        PosterShareUtil.showShareFailure(util, proxy, errorEntity == null ? "请求异常" : errorEntity.getRespErrorMsg());
    }

    @Override
    public void onSuccess(final Object response, final IRequestEntity requestEntity) {
      if (PatchProxy.proxy(new Object[]{response, requestEntity}, this, changeQuickRedirect, false, 2379, new Class[]{Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        // A non-null response of another type throws ClassCastException here. A null passes the
        // cast and reaches the else branch.
        final MiniAppCodeVo respEntity = (MiniAppCodeVo) response;
      // The second guard uses the MiniAppCodeVo-typed signature, so a patch can replace only the
      // typed handling.
      if (PatchProxy.proxy(new Object[]{respEntity, requestEntity}, this, changeQuickRedirect, false, 2376, new Class[]{MiniAppCodeVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
        return;
      }
        if (respEntity != null) {
            List<String> urlList = new ArrayList<>();
            // The single code URL is wrapped in a list because each key in images holds a list of
            // URLs.
            urlList.add(UIImageUtils.getResizedUrl(respEntity.getMiniQrCodePicUrl(), 0));
            // Key 3 matches type 3 in the loading callback, so this image is drawn at the offset
            // position.
            images.put(3, urlList);
            imageLoader.loadImages(images);
        } else {
            // A null response ends in a parse-failure notice and no images are loaded.
            PosterShareUtil.showShareFailure(util, proxy, "数据解析异常");
        }
    }
}
