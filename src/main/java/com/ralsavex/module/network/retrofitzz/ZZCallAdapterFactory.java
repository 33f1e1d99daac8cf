/*
 * A Retrofit call-adapter factory that only handles service methods returning ZZCall. It takes the
 * type argument, tells each registered listener about it, and then returns a ZZCallAdapter for
 * that type. The listener set is static, so it is shared by every factory instance and by every
 * Retrofit built with one.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ZZCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Private, so create() is the only way to get an instance.
     */
    private ZZCallAdapterFactory() {
    }

    // hook点集合
    private static final CopyOnWriteArraySet<OnCallAdapterGetListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * 方便从外部添加一个监听
     *
     * @param listener null-safe
     */
    public static void addCallAdapterGetListener(@Nullable final OnCallAdapterGetListener listener) {
        // A null listener is ignored. Adding the same listener twice has no effect, because the
        // set compares entries with equals.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 方便从外部移出一个监听
     *
     * @param listener null-safe
     */
    public static void removeCallAdapterGetListener(@Nullable final OnCallAdapterGetListener listener) {
        // A null listener is ignored, and removing one that was never added does nothing.
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public static ZZCallAdapterFactory create() {
        return new ZZCallAdapterFactory();
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull final Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null lets Retrofit try its other factories, for example for a method returning
        // Call<User>.
        if (getRawType(returnType) != ZZCall.class) {
            return null;
        }

        // ZZCall must have a generic type
        if (!(returnType instanceof ParameterizedType)) {
            // Thrown when a method is declared with a raw ZZCall, because no body type could be
            // derived.
            throw new IllegalArgumentException("ZZCall must have generic type (e.g., ZZCall<ResponseBody>)");
        }
        // Index 0 is the single type argument. For ZZCall<? extends User>, the upper bound gives
        // User.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType); // This is the ResponseBody in ZZCall<ResponseBody>

        // hook
        for (final OnCallAdapterGetListener listener : listeners) {
            listener.onGetResponseType(responseType);
        }

        return new ZZCallAdapter<>(responseType);
    }

    /**
     * callAdapter获取到时的回调接口，方便外部进行hook工作
     */
    public interface OnCallAdapterGetListener {
        /**
         * Receives the body type taken from ZZCall<T>, for example User for ZZCall<User>.
         */
        void onGetResponseType(@Nullable final Type responseType);
    }
}
