/*
 * A Retrofit-style call whose execute returns a Response wrapping ZZRespData<T> and whose enqueue
 * reports to a ZZCallback<T>.
 */
package com.ralsavex.module.network.retrofitzz;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

public interface ZZCall<T> {

    Response<ZZRespData<T>> execute() throws IOException;

    void enqueue(ZZCallback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Request request();
}
