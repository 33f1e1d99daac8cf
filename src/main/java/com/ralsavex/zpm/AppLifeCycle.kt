/*
 * On this object, @JvmField turns the three fields into static fields reachable from Java without
 * getters. describeActivity joins the class name, "@" and the hex hashCode, so a hashCode of 255
 * gives the suffix @ff.
 */
package com.ralsavex.zpm

import android.app.Activity

/**
 * 前后台状态：activityStack为已start未stop的页面；foreground在回到前台后的首个页面曝光前为true
 */
object AppLifeCycle {
    @JvmField
    val activityStack = mutableListOf<String>()

    @JvmField
    var foreground = false

    @JvmField
    var lastActiveTime = 0L

    fun describeActivity(activity: Activity): String {
        return activity.javaClass.name + "@" + Integer.toHexString(activity.hashCode())
    }
}
