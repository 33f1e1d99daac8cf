/*
 * Holds a domain-whitelist check result that Gson can parse, with the JSON key "window" mapped to
 * dialog. isValid reads the result string, and the companion factories build passing or failing
 * results in code. A failing result can carry a Dialog with the prompt's title, content and button
 * label. Only cached is mutable, so its value can change after the result is built.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * H5 域名白名单校验结果
 *
 */
@Keep
data class ValidateResult(
    // 校验结果 "0" 表示白名单校验失败，"1" 表示白名单校验通过
    val result: String? = null,
    // 弹窗数据信息
    @SerializedName(value = "window")
    val dialog: Dialog? = null,
    // 接口结果是否来自缓存
    var cached: Boolean = false,
    // ValidateResult 类型
    val type: String? = null,
) {

    /**
     * <p>
     * H5 白名单校验拦截结果弹窗字段
     *
     */
    @Keep
    data class Dialog(
        // 按钮的标题
        val buttonTitle: String?,
        // 提示内容
        val content: String?,
        // 提示标题
        val title: String?
    )

    /**
     * A null result, or any value other than "1", counts as not whitelisted.
     */
    val isValid: Boolean
        /**
         * 判断当前 H5 域名是否在白名单中
         */
        get() = "1" == result

    companion object {
        /**
         * 生成一个没有在白名单中的结果
         */
        fun createInvalid(dialog: Dialog? = null): ValidateResult {
            // The factory results keep type as null and cached as false.
            return ValidateResult(result = "0", dialog = dialog)
        }

        /**
         * 生成一个校验通过的结果
         */
        fun createValid(): ValidateResult {
            return ValidateResult(result = "1")
        }

        /**
         * 生成待打开的白名单 H5 信息校验失败信息
         */
        fun createOpenInvalidUrl(url: String?): ValidateResult {
            // A null url is shown as "unknown" in the prompt text.
            return createInvalid(
                Dialog(
                    title = "安全提示", content = "暂不支持打开 ${url ?: "unknown"}", buttonTitle = "关闭页面"
                )
            )
        }
    }
}
