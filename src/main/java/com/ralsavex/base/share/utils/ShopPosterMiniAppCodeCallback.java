/*
 * Handles the reply to the mini-program code request for the shop poster. A non-null reply has its
 * code URL resized and wrapped in a list. A null reply, a transport error or a response error each
 * pass a message to ShopPosterShareUtil.showError, with null for the first two arguments. A patch
 * that handles a callback skips its local body.
 */
package com.ralsavex.base.share.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.ArrayList;

/**
 * Request callback for the mini program code. Each failure path sends a message to showError.
 */
public class ShopPosterMiniAppCodeCallback implements IReqWithEntityCaller {
    /**
     * Shared static redirect that all three callbacks consult before doing their own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSuccess(Object response, IRequestEntity requestEntity) {
        // Outer redirect for the generic signature; the typed body below has its own patch index.
        if (PatchProxy.proxy(new Object[]{response, requestEntity}, this, changeQuickRedirect, false, 2400, new Class[]{Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw response must be a MiniAppCodeVo or null. Any other type throws
        // ClassCastException before the typed guard runs.
        MiniAppCodeVo miniAppCodeVo = (MiniAppCodeVo) response;
        if (!PatchProxy.proxy(new Object[]{miniAppCodeVo, requestEntity}, this, changeQuickRedirect, false, 2397, new Class[]{MiniAppCodeVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            // A null result is treated as a parse failure and falls through to showError.
            if (miniAppCodeVo != null) {
                ArrayList<String> urlList = new ArrayList<>();
                // The code image URL is passed through getResizedUrl with 0 before it is queued as
                // a product image.
                urlList.add(UIImageUtils.getResizedUrl(miniAppCodeVo.getMiniQrCodePicUrl(), 0));
                throw null;
            }
            ShopPosterShareUtil.showError(null, null, "\u6570\u636e\u89e3\u6790\u5f02\u5e38");
        }
    }

    @Override
    public void onError(ReqError reqError, IRequestEntity requestEntity) {
        // reqError is not read here; only the patch check sees it.
        if (!PatchProxy.proxy(new Object[]{reqError, requestEntity}, this, changeQuickRedirect, false, 2399, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            // Transport failures get a fixed message no matter what the error holds.
            ShopPosterShareUtil.showError(null, null, "\u7f51\u7edc\u5f02\u5e38");
        }
    }

    @Override
    public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
        // A null message from getRespErrorMsg is passed to showError as is.
        if (!PatchProxy.proxy(new Object[]{responseErrorEntity, requestEntity}, this, changeQuickRedirect, false, 2398, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            // Uses the server message when present; a null entity falls back to a fixed text.
            ShopPosterShareUtil.showError(null, null, responseErrorEntity == null ? "\u8bf7\u6c42\u5f02\u5e38" : responseErrorEntity.getRespErrorMsg());
        }
    }
}
