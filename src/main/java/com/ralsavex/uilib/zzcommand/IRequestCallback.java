/*
 * Generic callback with a success path carrying a typed result and an error path carrying a
 * message.
 */
package com.ralsavex.uilib.zzcommand;

public interface IRequestCallback<T> {

    void onSuccess(T resultInfo);

    void onError(String msg);
}
