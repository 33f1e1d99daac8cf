package com.ralsavex.netcontroller.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

/**
 * Receives exactly one of three outcomes per request: success, a transport error, or a response
 * that arrived but failed at the business level.
 */
public abstract class HttpResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求成功
     *
     * @param requestEntity     请求实体
     * @param requestExtraInfos 请求额外信息(可以获取请求的header，cookie等各种请求信息)
     * @param successData       请求返回的可使用的数据
     */
    public abstract void onSuccess(@NonNull IRequestEntity requestEntity, @NonNull FormRequestEntity requestExtraInfos, @Nullable Object successData);

    /**
     * 发送请求到获取到响应的过程中发生了错误
     *
     * @param requestEntity     请求实体
     * @param requestExtraInfos 请求额外信息(可以获取请求的header，cookie等各种请求信息)
     * @param error             产生的错误
     */
    public abstract void onError(@NonNull IRequestEntity requestEntity, @NonNull FormRequestEntity requestExtraInfos, @Nullable ReqError error);

    /**
     * 请求成功收到响应，但是业务逻辑上请求结果失败
     *
     * @param requestEntity     请求实体
     * @param requestExtraInfos 请求额外信息(可以获取请求的header，cookie等各种请求信息)
     * @param responseError     失败内容
     */
    public abstract void onResponseError(@NonNull IRequestEntity requestEntity, @NonNull FormRequestEntity requestExtraInfos, @Nullable ResponseErrorEntity responseError);
}
