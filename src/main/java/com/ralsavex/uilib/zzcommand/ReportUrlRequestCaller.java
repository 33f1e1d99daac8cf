/*
 * Network caller for the report request that hands results to an IRequestCallback such as
 * ReportUrlCallback. Both error kinds become onError with the network_error_please_retry text.
 * Success becomes onSuccess(null), so the response body is never passed on. Each method first lets
 * an installed patch hook take the call.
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
 * Adapts the network caller to IRequestCallback. Each method is marked to run on the main thread,
 * so callbacks can touch views. A null callback makes every outcome a no-op.
 */
public class ReportUrlRequestCaller implements IReqWithEntityCaller<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IRequestCallback callback;

    public ReportUrlRequestCaller(ReportUrlRequest request, IRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    @RunWorkThread(isMainThread = true)
    public void onError(ReqError error, IRequestEntity requestEntity) {
        if (PatchProxy.proxy(new Object[] {error, requestEntity}, this, changeQuickRedirect, false, 13246, new Class[] {ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            // The ReqError itself is not inspected; every transport failure yields the same text.
            this.callback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.network_error_please_retry));
        }
    }

    @Override
    @RunWorkThread(isMainThread = true)
    public void onResponseError(ResponseErrorEntity errorInfo, IRequestEntity request) {
        if (PatchProxy.proxy(new Object[] {errorInfo, request}, this, changeQuickRedirect, false, 13245, new Class[] {ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            // errorInfo is not read, so any server-side message is replaced by the fixed retry
            // text.
            this.callback.onError(UtilGetter.getAppUtil().getApplicationContext().getString(R.string.network_error_please_retry));
        }
    }

    @Override
    @RunWorkThread(isMainThread = true)
    public void onSuccess(Object entity, IRequestEntity request) {
        if (PatchProxy.proxy(new Object[] {entity, request}, this, changeQuickRedirect, false, 13244, new Class[] {Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            // The callback learns only that the request finished; the entity is discarded.
            this.callback.onSuccess(null);
        }
    }
}
