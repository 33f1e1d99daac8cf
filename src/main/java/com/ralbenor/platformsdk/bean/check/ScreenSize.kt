package com.ralbenor.platformsdk.bean.check

/**
 * 屏幕尺寸，TechniqueTouchConfig.screenSize 的类型；调用方未读取任何字段
 */
class ScreenSize
