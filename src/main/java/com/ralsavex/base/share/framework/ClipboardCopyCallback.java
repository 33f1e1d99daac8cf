/*
 * Reacts to the reply of a request that yields a LongToTinyValueVo. Either failure callback copies
 * the share text of infoProxy to the system clipboard. onSuccess acts only when the share's
 * parameters are Weibo or WeiboSg ShareParams, and then replaces the share URL with the returned
 * tiny value. Both share and infoProxy must be assigned before the reply arrives, because every
 * callback dereferences them.
 */
package com.ralsavex.base.share.framework;

import android.content.Context;
import android.text.ClipboardManager;

import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.LongToTinyValueVo;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Objects;

public class ClipboardCopyCallback implements IReqWithEntityCaller<LongToTinyValueVo> {

    public ZZShare share;
    public ShareInfoProxy infoProxy;

    @Override
    public void onError(ReqError reqError, IRequestEntity requestEntity) {
        // The legacy android.text.ClipboardManager is used here, and setText replaces whatever
        // text the clipboard held.
        ClipboardManager cm = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(infoProxy.getShareText());
        // Throws NullPointerException when share.infoProxy is null, after the clipboard has
        // already been written.
        Objects.requireNonNull(share.infoProxy);
    }

    @Override
    public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
        ClipboardManager cm = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(infoProxy.getShareText());
        Objects.requireNonNull(share.infoProxy);
    }

    @Override
    public void onSuccess(LongToTinyValueVo vo, IRequestEntity requestEntity) {
        if (!((share.infoProxy.getShareParams() instanceof WeiboPlatform.ShareParams)
                || (share.infoProxy.getShareParams() instanceof WeiboSgPlatForm.ShareParams))) {
            return;
        }
        // A null vo or a null tiny value leaves the share URL as it was.
        if (vo != null && vo.getTinyValue() != null) {
            infoProxy.setShareUrl(vo.getTinyValue());
        }
        Objects.requireNonNull(share.infoProxy);
    }
}
