/*
 * Builds the report request that the result dialog sends. Each setter writes one form body field
 * (reportcontent, reporttype or touid) onto the request entity and returns this, so the calls
 * chain. send wraps the caller's callback before sending. The response body is ignored, since
 * ignoreRespData returns true.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

/**
 * 举报请求
 */
public class ReportUrlRequest extends IRequestDefinerImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13239, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Endpoint string, returned unless a patch supplies another.
        return "nullreportgeneral";
    }

    @Override
    public boolean ignoreRespData() {
        return true;
    }

    public ReportUrlRequest reportContent(String reportcontent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reportcontent}, this, changeQuickRedirect, false, 13240, new Class[]{String.class}, ReportUrlRequest.class);
        if (result.isSupported) {
            return (ReportUrlRequest) result.result;
        }
        // Without an entity the value is dropped silently and the chain still continues.
        if (entity != null) {
            entity.addBody("reportcontent", reportcontent);
        }
        return this;
    }

    public ReportUrlRequest reportType(String reporttype) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reporttype}, this, changeQuickRedirect, false, 13242, new Class[]{String.class}, ReportUrlRequest.class);
        if (result.isSupported) {
            return (ReportUrlRequest) result.result;
        }
        if (entity != null) {
            entity.addBody("reporttype", reporttype);
        }
        return this;
    }

    /**
     * 设置被举报人的用户id
     *
     * @param toUserId 被举报人用户id
     */
    public ReportUrlRequest toUserId(String toUserId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toUserId}, this, changeQuickRedirect, false, 13241, new Class[]{String.class}, ReportUrlRequest.class);
        if (result.isSupported) {
            return (ReportUrlRequest) result.result;
        }
        // A null user id is skipped, so no touid field is sent.
        if (entity != null && toUserId != null) {
            entity.addBody("touid", toUserId);
        }
        return this;
    }

    /**
     * 发送请求，结果转交给 callback
     */
    public void send(ICancellable cancellable, IRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{cancellable, callback}, this, changeQuickRedirect, false, 13243, new Class[]{ICancellable.class, IRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the other send overload with a ReportUrlRequestCaller that wraps this request and
        // the callback.
        send(cancellable, new ReportUrlRequestCaller(this, callback));
    }
}
