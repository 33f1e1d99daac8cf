/*
 * Mutable record of one popup request: the owning activity, held weakly so the popup does not keep
 * it from being collected, plus position, type, priority, display flags and the callback to run.
 */
package com.ralsavex.uilib.manager

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 弹窗实体
 */
class PopupMessage {
    var parent: WeakReference<Activity>? = null
    var position: Int = 0
    var popupType: Int? = 0
        get() {return field}
        set(value) {field = value}
    var priority: Int = 0
    var isShow: Boolean = true
    var isDelayShow: Boolean = false
    var id: String? = null
    var isGeneralWindow: Boolean? = null
    var desc: String? = null
    var isTargetShow: Boolean = false
    /**
     * Must be assigned before any read, including toString, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Runnable

    override fun toString(): String {
        return "PopupMessage(parent=$parent, position=$position, popupType=$popupType, priority=$priority, isShow=$isShow, isDelayShow=$isDelayShow, id=$id, isGeneralWindow=$isGeneralWindow, desc=$desc, isTargetShow=$isTargetShow, callback=$callback)"
    }

    companion object
}
