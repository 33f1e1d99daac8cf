/*
 * Holds a mutable, nullable list of touch points and a screen size.
 */
package com.ralbenor.platformsdk.bean.check

data class TechniqueTouchConfig(
    /**
     * 测试点
     */
    var dots: List<TouchPoint>? = null,
    /**
     * 屏幕尺寸
     */
    var screenSize: ScreenSize? = null
)
