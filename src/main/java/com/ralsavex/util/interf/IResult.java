/*
 * Deprecated single-method callback that receives one result of type T.
 */
package com.ralsavex.util.interf;

/**
 * 结果回调接口
 */
@Deprecated
public interface IResult<T> {

    void onComplete(T result);

}
