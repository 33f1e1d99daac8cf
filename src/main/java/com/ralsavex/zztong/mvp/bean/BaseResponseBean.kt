/*
 * Adapts a server reply to the shared BaseResponse contract, so common handling can test success,
 * read the code and choose one error message from two possible fields.
 */
package com.ralsavex.zztong.mvp.bean

import android.text.TextUtils

import androidx.annotation.Keep

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

@Keep
data class BaseResponseBean<out T>(
    val respCode: String?,
    var errMsg: String?,
    val errorMsg: String?,
    val respData: T?) : BaseResponse() {

    override fun check(): Boolean {
        // Only the exact string "0" counts as success; a null or any other code, such as "00",
        // fails.
        return respCode == "0"
    }

    override fun getCode(): String? {
        return respCode
    }

    // Prefers errMsg and falls back to errorMsg when it is empty.
    override fun getMsg(): String? {
        return if (!TextUtils.isEmpty(errMsg)) errMsg else errorMsg
    }
}
