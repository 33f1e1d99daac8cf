package com.ralsavex.zzkit.entry.viewmanager

/**
 * 悬浮窗的启动方式
 */
enum class ZZKitViewLaunchMode {
    /**
     * 每个页面同一 tag 只挂一个悬浮窗，重复添加时复用已有的
     */
    SINGLE_INSTANCE
}
