package com.ralsavex.module.rn.bridge

import com.ralsavex.lib.autofound.AutoFoundMark
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import kotlin.reflect.KClass

/**
 * 注册到RN能力组
 */
@AutoFoundMark
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AbilityGroupForRN(
        val bridge: KClass<out AbsJsBridge> = RNBridge::class
)
