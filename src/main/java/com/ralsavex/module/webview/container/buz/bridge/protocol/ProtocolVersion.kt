/*
 * Source-only annotation for value parameters, functions and fields, marking which bridge protocol
 * version an API uses. Its companion holds the two version strings and exact, case-sensitive
 * checks for them.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

@Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
)
@Retention(AnnotationRetention.SOURCE)
annotation class ProtocolVersion {
    companion object {

        /**
         * 标识这是使用旧协议的api
         */
         const val V1 = "v1"

        /**
         * 标识这是使用新协议的api
         */
         const val V2 = "v2"

        /**
         * 判断协议版本是否为v1
         *
         * v1: protocolVersion为空时，默认使用v1版本进行判断
         *
         * @see isV2
         */
         fun isV1(protocolVersion: String?): Boolean {
            // Null counts as v1, yet isV2(null) is false. Any other string, such as "V2" or "v3",
            // is neither v1 nor v2, and JsReq then takes its non-v2 paths.
            if (protocolVersion == null) {
                // protocolVersion为空时，默认使用v1版本进行判断
                return true
            }


            val v1 = V1 == protocolVersion
            return v1
        }

        /**
         * 判断协议版本是否为v2
         *
         * @see isV1
         */
         fun isV2(protocolVersion: String?): Boolean {

            val v2 = V2 == protocolVersion
            return v2
        }
    }
}
