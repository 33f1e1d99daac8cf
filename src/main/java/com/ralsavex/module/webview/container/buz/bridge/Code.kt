/*
 * Wraps integer result codes in a sealed hierarchy. InnerCode takes any value. OuterCode rejects
 * the reserved ranges at construction, but only in debug builds.
 */
package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.WebContainer

/**
 * ApiCall部分业务码
 *
 * @property code [Int] 状态码
 */
sealed class Code private constructor(val code: Int) {
    /**
     * 外部直接声明使用的code
     */
    class OuterCode(code: Int) : Code(code) {
        init {
            // Reserved means -2000..-1000 or 1000..2000 inclusive. For example, 1500 throws in
            // debug builds but is accepted in release builds.
            if (isInnerCode() && WebContainer.isDebug) {
                throw IllegalArgumentException("[-2000, -1000] 与 [1000, 2000] 为内部字段禁止使用")
            }
        }

        /**
         * 判断传过来的值是否是内部值
         *
         * @return [Boolean] true:传过来的值是内部预留值
         */
        private fun isInnerCode(): Boolean = (code in -2000 until -999) || (code in 1000 until 2001)
    }

    /**
     * 属于内部的code
     */
    class InnerCode(code: Int) : Code(code)
}
