/*
 * Carries one popup window's settings as nullable strings, with name constants for known windows
 * and a shared map in the companion. Flag getters turn a string into a boolean by comparing it
 * with "1", so null, empty or any other text reads as false. Other values, priority and frequency
 * included, stay as raw strings, so callers must parse them.
 */
package com.ralsavex.uilib.manager

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class and its members, so code that
 * reaches them by name still works.
 */
@Keep
class PopupWindowConfig(
    private var windowId: String?,
    private var windowType: String?,
    private var priority: String?,
    private var alwaysShow: String?,
    private var delayShow: String?,
    private var isGeneralWindow: String?,
    private var desc: String?,
    private var frequency: String?) {

    fun getDesc(): String? {
        return desc
    }

    fun getFrequency(): String? {
        return frequency
    }

    /**
     * Returned as text; comparing priorities needs conversion to a number first, and null or
     * non-numeric text must be handled there.
     */
    fun getPriority(): String? {
        return priority
    }

    fun getWindowId(): String? {
        return windowId
    }

    fun getWindowType(): String? {
        return windowType
    }

    /**
     * Example: "1" gives true, while "0", "true" or null give false.
     */
    fun isAlwaysShow(): Boolean {
        return "1" == alwaysShow
    }

    fun isDelayShow(): Boolean {
        return "1" == delayShow
    }

    fun isGeneralWindow(): Boolean {
        return "1" == isGeneralWindow
    }

    fun setAlwaysShow(alwaysShow: String?) {
        this.alwaysShow = alwaysShow
    }

    fun setDelayShow(delayShow: String?) {
        this.delayShow = delayShow
    }

    fun setFrequency(frequency: String?) {
        this.frequency = frequency
    }

    fun setPriority(priority: String?) {
        this.priority = priority
    }

    fun setWindowId(windowId: String?) {
        this.windowId = windowId
    }

    /**
     * Sets windowType; named without the set prefix that the other setters use.
     */
    fun windowType(windowType: String?) {
        this.windowType = windowType
    }

    /**
     * The map is private to the companion, so it is one table shared by every instance, keyed by
     * string.
     */
    companion object {
//        popupWindowUpdateVersion  版本升级
//        popupWindowLoginPrompt 登录引导
//        popupWindowPublishBubble  发布引导
//        popupWindowNotPay  未支付提示
//        popupWindowPrivateLetter  私信蒙层
//        popupWindowSystemPermission 系统权限
//        popupWindowOrderEvaluate 订单评价
//        popupWindowCopyUrlPublish 复制链接文案
//        popupWindowFunctionGuide 功能弹窗
//        popupWindowSlideDownward 下拉page下蒙层
//        popupWindowShake 摇一摇引导
//        popupWindowPublishDraft 草稿箱

        private val popupWindowConfigMap: HashMap<String, PopupWindowConfig> = HashMap()

        /**
         * Each constant's value equals its own name, so window ids coming from configuration can
         * be matched against these strings directly.
         */
        const val popupWindowUpdateVersion = "popupWindowUpdateVersion"
        const val popupWindowLoginPrompt = "popupWindowLoginPrompt"
        const val popupWindowPublishBubble = "popupWindowPublishBubble"
        const val popupWindowNotPay = "popupWindowNotPay"
        const val popupWindowPrivateLetter = "popupWindowPrivateLetter"
        const val popupWindowSystemPermission = "popupWindowSystemPermission"
        const val popupWindowTopOperation = "popupWindowTopOperation"
        const val popupWindowCommunityHomeMantle = "popupWindowCommunityHomeMantle"
        const val popupWindowShake = "popupWindowShake"
        const val popupWindowPublishDraft = "popupWindowPublishDraft"
        const val popupWindowOrderEvaluate = "popupWindowOrderEvaluate"
        const val popupWindowCopyUrlPublish = "popupWindowCopyUrlPublish"
        const val popupWindowFunctionGuide = "popupWindowFunctionGuide"
        const val popupWindowSlideDownward = "popupWindowSlideDownward"
        const val popupWindowGoodEvaluateGuide = "popupWindowGoodEvaluateGuide"
        const val popupWindowSlideGuide = "popupWindowSlideGuide"

    }

}
