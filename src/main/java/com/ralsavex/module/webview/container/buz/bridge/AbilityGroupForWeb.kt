package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.lib.autofound.AutoFoundMark
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 用于注解在[AbilityForWeb]的子类中
 *
 * @property bridge 该能力组的所绑定的[IWebBridge]，默认是[ZZWebBridge]
 */
@AutoFoundMark
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbilityGroupForWeb(val bridge: KClass<out IWebBridge> = ZZWebBridge::class)
