package com.ralsavex.module.kraken.container

import com.ralsavex.lib.autofound.AutoFoundMark
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 注册到Kraken能力组
 */
@AutoFoundMark
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AbilityGroupForKraken(
        val bridge: KClass<out AbsJsBridge> = KrakenBridge::class
)
