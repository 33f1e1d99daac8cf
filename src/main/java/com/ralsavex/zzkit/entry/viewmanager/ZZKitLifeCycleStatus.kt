/*
 * Last recorded lifecycle stage of an activity class.
 */
package com.ralsavex.zzkit.entry.viewmanager

/**
 * 页面最近一次的生命周期状态
 */
enum class ZZKitLifeCycleStatus {
    CREATE,
    RESUME,
    STOP
}
