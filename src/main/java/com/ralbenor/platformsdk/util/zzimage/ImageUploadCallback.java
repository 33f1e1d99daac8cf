/*
 * Retrofit callback for an image upload returning ZZImageUploadResponse; Retrofit sends every HTTP
 * reply, error codes included, to onResponse and only transport or conversion failures to
 * onFailure.
 */
package com.ralbenor.platformsdk.util.zzimage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResponse ignores every response.
 */
public class ImageUploadCallback implements Callback<ZZImageUploadResponse> {
    @Override
    public void onResponse(Call<ZZImageUploadResponse> call, Response<ZZImageUploadResponse> response) {
    }

    /**
     * Every failure ends in a NullPointerException from this method.
     */
    @Override
    public void onFailure(Call<ZZImageUploadResponse> call, Throwable t) {
        t.getMessage();
        throw null;
    }
}
