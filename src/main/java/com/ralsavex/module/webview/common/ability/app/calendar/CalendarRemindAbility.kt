/*
 * Lets a web page add or delete a system calendar reminder through two bridge methods. Adding
 * first checks the host activity, then validates start, end and reminder lead time. Both methods
 * then ask the privacy module for read and write calendar permission and call CalendarUtil only
 * inside the permission callback. Each shown path ends in req.complete with code 0 or -1 and
 * writes a client log entry under PAGE_M.
 */
package com.ralsavex.module.webview.common.ability.app.calendar

import android.Manifest
import androidx.fragment.app.FragmentActivity

import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.calendar.CalendarEvent
import com.ralsavex.module.calendar.CalendarUtil
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 类描述： 系统日历能力
 */
@AbilityGroupForWeb
class CalendarRemindAbility : AbilityForWeb() {

    /**
     * 添加日历提醒
     *
     *
     * 传参：
     * ```
     * title： 事件标题（必选）
     * startTime： 开始时间时间戳（毫秒），（必选）
     * endTime：  结束时间时间戳（毫秒），（可选，不传默认开始时间+5分钟）
     * noteUrl：  链接地址：（可选）
     * remindTime： 提前多久提醒 单位：分钟 （可选，不传不提醒）
     * authScene:   二次弹窗场景ID
     * authSceneName:   二次弹窗场景名称
     * authAlertContent:  二次授权场景的告知内容 如果不传会使用默认文本
     * ```
     *
     * ```
     *参数如下：
     * {
     * "title":"重要事项",
     * "startTime":1660297096000,
     * "endTime":1660297196000,
     * "remindTime":10
     * }
     * ```
     */
    @AbilityMethodForWeb(param = AddEventParam::class)
    fun saveCalendarRemind(req: WebViewReq<AddEventParam>) {
        // hostActivity is read once into a local, so the same non-null activity is later used
        // inside the permission callback; a null host fails before any validation.
        val activity = hostActivity
        if (activity == null) {
            onAddEventFailure(req, "宿主Activity为空")
            return
        }

        val title = req.data.title
        val noteUrl = req.data.noteUrl
        val startTime = req.data.startTime
        // A missing endTime becomes startTime plus 300000 ms, so a start of 1660297096000 gives an
        // end of 1660297396000.
        val endTime = req.data.endTime ?: (5 * 60 * 1000L + startTime) //默认一个事件时长为5分钟
        // A missing remindTime becomes 0, which passes both range checks below.
        val remindTime = req.data.remindTime ?: 0
        // The check uses the clock at the moment of the call, so a start time already in the past
        // is refused.
        if (startTime < System.currentTimeMillis()) {
            onAddEventFailure(req, "开始时间小于当前系统时间")
            return
        }

        // Only an end strictly before the start is refused; an equal end and start pass.
        if (endTime < startTime) {
            onAddEventFailure(req, "结束时间小于开始时间")
            return
        }

        if (remindTime < 0) {
            onAddEventFailure(req, "提醒时间格式非法")
            return
        }

        // The upper bound is 4*7*24*60 = 40320 minutes, so 40320 is accepted and 40321 is refused.
        if (remindTime > 4 * 7 * 24 * 60) {
            onAddEventFailure(req, "提醒时间过长，超过了4周")
            return
        }

        // The calendar write runs only in this callback, so nothing is written until the
        // permission result arrives.
        requestPermission(activity, req.data.authScene, req.data.authSceneName, req.data.authAlertContent) { provided ->
            if (!provided) {
                onAddEventFailure(req, "无日历权限")
                return@requestPermission
            }

            val addCalendarEvent = CalendarUtil.addCalendarEvent(activity,
                CalendarEvent(title, noteUrl, startTime, endTime, remindTime))
            if (addCalendarEvent.isSuccess) {
                // The new event id goes back to the page under calendarId; a null id is sent as an
                // empty string.
                onAddEventSuccess(req, addCalendarEvent.data ?: "")
            } else {
                // The utility's own message is forwarded when present, otherwise a fixed text.
                onAddEventFailure(req, addCalendarEvent.msg ?: "日历提醒添加失败")
            }
        }

    }

    /**
     * 删除日历提醒
     *
     * ```
     * calendarId： 事件ID
     * ```
     *
     */
    @AbilityMethodForWeb(param = DelEventParam::class)
    fun deleteCalendarRemind(req: WebViewReq<DelEventParam>) {
        // As in saveCalendarRemind, a null host fails before any permission request.
        val activity = hostActivity
        if (activity == null) {
            onDelEventFailure(req, "宿主Activity为空")
            return
        }
        requestPermission(activity, req.data.authScene, req.data.authSceneName, req.data.authAlertContent) { provided ->
            if (!provided) {
                onDelEventFailure(req, "无日历权限")
                return@requestPermission
            }

            // calendarId is passed through unchanged, with no check beyond its non-null type.
            val delCalendarEvent = CalendarUtil.deleteCalendarEventById(activity, req.data.calendarId)
            if (delCalendarEvent.isSuccess) {
                req.complete(0, "日历提醒删除成功")
                LegoClientLog.writeLog(WebContainer.application(), PAGE_M, DELETE_REMINDER_SUCCESS)
            } else {
                // Unlike the add path, the utility's message is not forwarded; the page always
                // gets this fixed text.
                onDelEventFailure(req, "日历提醒删除失败")
            }
        }
    }

    /**
     * 添加日历提醒失败处理
     */
    private fun onAddEventFailure(req: JsReq<AddEventParam>, finalMsg: String?) {
        // Code -1 signals failure to the page, and the failure log is written after the reply.
        req.complete(-1, finalMsg)
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, WRITE_REMINDER_FAIL)
    }

    /**
     * 添加日历提醒成功处理
     */
    private fun onAddEventSuccess(req: JsReq<AddEventParam>, eventId: String) {
        // Code 0 signals success, and the event id is returned in the data map.
        req.complete(0, "日历提醒添加成功", mapOf("calendarId" to eventId))
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, WRITE_REMINDER_SUCCESS)
    }

    /**
     * 删除日历提醒失败处理
     */
    private fun onDelEventFailure(req: JsReq<DelEventParam>, finalMsg: String?) {
        req.complete(-1, finalMsg)
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, DELETE_REMINDER_FAIL)
    }

    /**
     * 调用日历权限
     *
     * @param activity           宿主activity
     * @param reqAlertScene      授权二次弹窗场景ID
     * @param reqAlertSceneName  授权二次弹窗场景名称
     * @param reqAlertContent    授权二次弹窗告知内容
     * @param doActionIfProvided 授权结果回调
     */
    private fun requestPermission(activity: FragmentActivity,
        reqAlertScene: String?, reqAlertSceneName: String?, reqAlertContent: String?,
        doActionIfProvided: (provided: Boolean) -> Unit) {
        // A named scene is built only when both the id and the name are non-empty; for example, id
        // "a" with an empty name falls back to UNKNOWN_SCENE.
        val sceneRequest = if (reqAlertScene.isNullOrEmpty() || reqAlertSceneName.isNullOrEmpty()) {
            UsageScene.UNKNOWN_SCENE
        } else {
            UsageScene(reqAlertScene, reqAlertSceneName)
        }

        // Only null takes the default text; an empty string is passed on as empty content.
        val alertContent = reqAlertContent ?: DEFAULT_PERMISSION_DESCRIPTION

        // READ_CALENDAR and WRITE_CALENDAR are requested together and share the same alert
        // content.
        val param = RequestParams.create().setUsageScene(sceneRequest)
            .addPermission(PermissionBasic(Manifest.permission.READ_CALENDAR, alertContent))
            .addPermission(PermissionBasic(Manifest.permission.WRITE_CALENDAR, alertContent))
        ZZPrivacy.permission().requestPermission(activity, param, OnPermissionResultCallback<Boolean> {
            // The callback result is cast to Boolean and handed to the caller's action.
            doActionIfProvided(it as Boolean)
        })
    }

    companion object {
        /**
         * Log page key shared by all four log events below.
         */
        private const val PAGE_M = "ZHUANZHUANM"
        private const val DEFAULT_PERMISSION_DESCRIPTION = "我们需要您的“日历”权限，以便为您提供已参与的抢购重要时间及事项提醒"

        /**
         * 日志描述
         */
        private const val WRITE_REMINDER_SUCCESS = "writeReminderSuccess"
        private const val WRITE_REMINDER_FAIL = "writeReminderFail"
        private const val DELETE_REMINDER_SUCCESS = "deleteReminderSuccess"
        private const val DELETE_REMINDER_FAIL = "deleteReminderFail"
    }

    /**
     * title and startTime have non-null types, while endTime and remindTime are nullable and
     * receive defaults in saveCalendarRemind.
     */
    data class AddEventParam(val authScene: String?, val authSceneName: String?, val authAlertContent: String?,
        @AbilityRequiredFiled val title: String, @AbilityRequiredFiled val startTime: Long, val endTime: Long?,
        val noteUrl: String?, val remindTime: Int?) : InvokeParam()

    /**
     * calendarId is the only field the delete operation uses; the three auth fields only shape the
     * permission request.
     */
    data class DelEventParam(val authScene: String?, val authSceneName: String?, val authAlertContent: String?,
        @AbilityRequiredFiled val calendarId: String) : InvokeParam()
}
