/*
 * Turns a Retrofit Call into a ZZCall. It tells Retrofit to decode the body as ZZRespData<T>, so
 * the wrapped call already yields that envelope when ZZCallImpl receives it.
 */
package com.ralsavex.module.network.retrofitzz;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ZZCallAdapter<R, T> implements CallAdapter<R, ZZCall<T>> {

    private final Type responseGenericType; // The <T> in ZZRespData<T>

    public ZZCallAdapter(Type responseGenericType) {
        this.responseGenericType = responseGenericType;
    }

    /**
     * Retrofit picks its body converter from this type. Given ZZCall<User>, it reports
     * ZZRespData<User>, so the converter decodes the envelope and not the bare User.
     */
    @Override
    public Type responseType() {
        // Reports ZZRespData<T>, where T is the body type from ZZCall<T>
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{responseGenericType};
            }

            @Override
            public Type getRawType() {
                return ZZRespData.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    @Override
    public ZZCall<T> adapt(Call<R> call) {
        // The raw cast drops R so the Call can be passed to ZZCallImpl<T>. The body type it
        // produces is the ZZRespData<T> reported by responseType.
        return new ZZCallImpl<T>((Call) call);
    }
}
