/*
 * Retrofit interface for two form-encoded media endpoints, with companion helpers that call them
 * synchronously. Each helper builds a JSON string and sends it as the single condition field. It
 * then runs the call on the calling thread and unwraps respData from the body. Any thrown error is
 * logged and becomes null, so callers cannot tell a network, parsing or server failure from a
 * missing body.
 */
package com.ralsavex.module.media.upload.video.cos

import androidx.annotation.WorkerThread
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.video.VideoUploader
import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.File

interface MediaApiService {

    companion object {

        private const val ZZ_PATH_SIGN = "YOUR_PATH_SIGN"

        @WorkerThread
        fun fetchFederationToken(): FederationToken? {
            return try {
                // A custom path sign from VideoUploader takes priority; a null or empty one falls
                // back to ZZ_PATH_SIGN.
                var pathSign = VideoUploader.customPathSign
                if (pathSign.isNullOrEmpty()) {
                    pathSign = ZZ_PATH_SIGN
                }
                val condition = "{\"pathSign\":\"${pathSign}\"}"
                val respData =
                    ZZRetrofitCenter.ZZ().create(MediaApiService::class.java).getTmpFederationToken(
                        condition
                    ).execute().body()
                // Null when the response has no body or no respData.
                respData?.respData
            } catch (e: Throwable) {
                ZLog.e(
                    30,
                    "VideoUploader -> ZZMediaApiService fetchFederationToken err",
                    e
                )
                null
            }
        }

        @WorkerThread
        fun fetchCosFileNameAsync(file: File): String? {
            return try {
                // JSONObject.quote adds the quotes and escapes the name, so a"b becomes "a\"b";
                // size is the length in bytes, which is 0 for a file that does not exist.
                val condition = "{\"fileName\":${JSONObject.quote(file.name)},\"size\":${file.length()}}"
                val respData = ZZRetrofitCenter.ZZ().create(MediaApiService::class.java)
                    .generateFileName(condition).execute().body()
                respData?.respData?.fileName
            } catch (e: Throwable) {
                ZLog.e(
                    30,
                    "VideoUploader -> ZZMediaApiService fetchCosFileNameAsync err",
                    e
                )
                null
            }
        }
    }

    @FormUrlEncoded
    @POST("/zzopen/media_logic/getTmpFederationToken")
    fun getTmpFederationToken(
        @Field("condition") condition: String
    ): ZZCall<FederationToken>

    @FormUrlEncoded
    @POST("/zzopen/media_logic/generateFileName")
    fun generateFileName(
        @Field("condition") condition: String
    ): ZZCall<CosFileName>
}
