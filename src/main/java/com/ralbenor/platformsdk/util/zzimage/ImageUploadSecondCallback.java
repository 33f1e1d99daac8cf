/*
 * Second Retrofit callback for an image upload returning ZZImageUploadResponse; HTTP error replies
 * land in the empty onResponse too, since Retrofit passes only network or conversion failures to
 * onFailure.
 */
package com.ralbenor.platformsdk.util.zzimage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResponse ignores every response.
 */
public class ImageUploadSecondCallback implements Callback<ZZImageUploadResponse> {
    @Override
    public void onResponse(Call<ZZImageUploadResponse> call, Response<ZZImageUploadResponse> response) {
    }

    /**
     * Every failure ends in a NullPointerException, and the throwable is never read.
     */
    @Override
    public void onFailure(Call<ZZImageUploadResponse> call, Throwable t) {
        throw null;
    }
}
