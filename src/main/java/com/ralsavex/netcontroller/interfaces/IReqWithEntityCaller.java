/*
 * Three outcome callbacks for a request. Each one also receives the IRequestEntity that produced
 * the outcome, and onSuccess may be passed null data.
 */
package com.ralsavex.netcontroller.interfaces;

import androidx.annotation.Nullable;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;

/**
 * 请求回调接口
 * 返回包含了请求方式的结果回调
 * @param <T> 需要接收的实体类类型
 */
public interface IReqWithEntityCaller<T> {
    void onError(ReqError e, IRequestEntity entity);

    void onSuccess(@Nullable T data, IRequestEntity entity);

    void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity entity);
}
