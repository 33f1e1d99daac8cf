/*
 * Single-method callback receiving a T; FileUtil and ThreadUtil deliver results through it.
 */
package com.ralsavex.module.coreutils.interf;

public interface IResult<T> {
    void onComplete(T result);
}
