package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 用于注解在能力类中必需的成员字段上
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbilityRequiredFiled
