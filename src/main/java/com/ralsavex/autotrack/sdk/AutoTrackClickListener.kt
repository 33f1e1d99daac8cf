package com.ralsavex.autotrack.sdk

/**
 * 数据追踪点击时间listener父类
 */
interface AutoTrackClickListener
