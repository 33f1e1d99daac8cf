package com.ralsavex.zzkit.entry.extension

import kotlin.reflect.KClass

/**
 * 悬浮窗类对应的 tag：与 AbsZZKitView 默认的 tag 一致，取类的 canonicalName（匿名类、局部类为空串）
 */
fun KClass<*>.tagName(): String = java.canonicalName ?: ""
