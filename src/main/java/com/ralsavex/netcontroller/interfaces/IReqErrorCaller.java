/*
 * Single-method callback that only ever receives a ReqError.
 */
package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.error.ReqError;

/**
 * 仅用于接收接口调用中出现的异常
 */
public interface IReqErrorCaller {
    void call(ReqError reqError);
}
