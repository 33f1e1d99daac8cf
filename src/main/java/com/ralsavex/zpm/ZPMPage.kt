package com.ralsavex.zpm

/**
 * 标注页面（Activity或Fragment）的ZPM页面id和层级，页面曝光、停留时长和点击都按它上报
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ZPMPage(val id: String, val level: Int = 0)
