package com.ralbenor.platformsdk.bean.check

/**
 * 测试点，TechniqueTouchConfig.dots 的元素；调用方未读取任何字段
 */
class TouchPoint
