/*
 * Receives either a data item or a ReqError from the node it consumes.
 */
package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.error.ReqError;

/**
 * 抽象出来的一个接口数据消费者
 */
public interface IReqDataConsumer<T> {
    void onData(T data);

    void onError(ReqError error);
}
