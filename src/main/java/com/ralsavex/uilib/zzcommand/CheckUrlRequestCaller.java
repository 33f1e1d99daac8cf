/*
 * Sits between the network controller and an IRequestCallback, with all three entry points marked
 * to run on the main thread. Transport errors, server error responses and a null body all reach
 * the callback as onError with the dialog_zzcommand_network_error text. Only a non-null body
 * reaches onSuccess, as a JudgeContentVo. Each method first gives an installed patch the chance to
 * take over.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.RunWorkThread;

/**
 * Adapts network controller results to an IRequestCallback, turning every failure into the shared
 * network error message.
 */
public class CheckUrlRequestCaller implements IReqWithEntityCaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and assigned after construction; while it is null, every outcome is dropped.
     */
    public IRequestCallback callback;

    @RunWorkThread(isMainThread = true)
    @Override
    public void onError(ReqError reqError, IRequestEntity iRequestEntity) {
        // When a patch reports the call handled, nothing is forwarded to callback.
        if (PatchProxy.proxy(new Object[]{reqError, iRequestEntity}, this, changeQuickRedirect, false, 13215, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The text is loaded through the application context, so no activity needs to be alive.
        if (callback != null) {
            // Transport failures and server error responses both reach the callback as the same
            // localized text, so callers cannot tell them apart.
            callback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
        }
    }

    @RunWorkThread(isMainThread = true)
    @Override
    public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity iRequestEntity) {
        if (PatchProxy.proxy(new Object[]{responseErrorEntity, iRequestEntity}, this, changeQuickRedirect, false, 13214, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            // Nothing in responseErrorEntity is forwarded; only the fixed text is.
            callback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
        }
    }

    @RunWorkThread(isMainThread = true)
    @Override
    public void onSuccess(Object result, IRequestEntity iRequestEntity) {
        // The untyped hook runs before the cast, so a patch here can accept a result of any type.
        if (PatchProxy.proxy(new Object[]{result, iRequestEntity}, this, changeQuickRedirect, false, 13216, new Class[]{Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast to JudgeContentVo without a type check, so the request must be
        // defined to parse into that type.
        JudgeContentVo judgeContentVo = (JudgeContentVo) result;
        // A second patch hook guards the typed handling, letting a patch replace it separately
        // from the untyped entry above.
        if (PatchProxy.proxy(new Object[]{judgeContentVo, iRequestEntity}, this, changeQuickRedirect, false, 13213, new Class[]{JudgeContentVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            // A null body is reported as a network error rather than passed on as success.
            if (judgeContentVo != null) {
                callback.onSuccess(judgeContentVo);
            } else {
                callback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.dialog_zzcommand_network_error));
            }
        }
    }
}
