package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 标注在[AbilityForJs]中提供给js调用的函数
 *
 * @property name 如果方法名不想用于js的调用，则在此处声明别名
 * @property param 参数类型，继承自[InvokeParam]
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbilityMethodForJs(val name: String = "", val param: KClass<out InvokeParam> = InvokeParam::class)
