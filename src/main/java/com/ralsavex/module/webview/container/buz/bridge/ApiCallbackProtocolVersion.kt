package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * js回调协议版本，默认v1协议
 *
 * @property VERSION_1 js回调协议v1版本号
 * @property VERSION_2 js回调协议v2版本号
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
annotation class ApiCallbackProtocolVersion {
    /**
     * A null param counts as version 1, so isVersion2 is true only for a non-null param whose
     * version differs from 1, including unknown values such as 3.
     */
    companion object {
        /** js回调协议v1版本号 */
        const val VERSION_1 = 1
        /** js回调协议v2版本号 */
        const val VERSION_2 = 2

        /**
         * 方法运行时检测js回调协议版本是否是[VERSION_1]
         *
         * @param invokeParam js传过来的参数，如果为空，则代表版本1
         * @return [Boolean] true：js协议版本是[VERSION_1]
         */
        fun isVersion1(invokeParam: IJSMethodParam?): Boolean =
            if (invokeParam == null) true else (invokeParam.callbackProtocolVersion == VERSION_1)

        /**
         * 方法运行时检测js回调协议版本是否不是[VERSION_1]
         *
         * @param invokeParam js传过来的参数，如果为空，则代表版本1
         * @return [Boolean] true：js协议版本不是[VERSION_1]
         */
        fun isVersion2(invokeParam: IJSMethodParam?): Boolean = !isVersion1(invokeParam)
    }
}
