/*
 * Declares a field annotation kept at runtime that carries an integer request code; when no code
 * is given, it defaults to the INVALID_CODE sentinel.
 */
package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 用于注解在字段上，声明想要使用的请求码
 *
 * @property wantCode [Int] 请求码
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbilityActivityRequestCode(val wantCode: Int = AbilityActivityRequestCode.INVALID_CODE) {
    companion object {
        /** 非法的注解值 */
        const val INVALID_CODE = Int.MIN_VALUE
    }
}
