/*
 * Coordinates popup display across numbered position slots. Pending messages wait in a shared
 * queue, and a message is shown only when its slot in currentMessages is empty. Showing records
 * the message in its slot and runs its callback. The caller must then call pollMessage with that
 * position to free the slot, which lets the queue head, then other messages with free slots, be
 * shown. A lifecycle callback registered at construction shows a target-show queue head once its
 * parent activity resumes.
 */
package com.ralsavex.uilib.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.Utils
import com.ralsavex.module.coreutils.impl.UtilExport

import java.lang.ref.WeakReference

class PopupWindowManager private constructor() : IPopupWindowManager {

    val queue by lazy { PopupMessageQueue() }

    private val logTag = "PopupWindowManager ->%s"

    companion object{
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PopupWindowManager() }
        @JvmStatic
        val currentMessages = HashMap<Int, PopupMessage?>()
    }

    var enabled = true

    init {
        // Positions 10 to 15 are seeded as free. A message whose position is not a key is never
        // matched by the loop in showNextDiffPositionMessage.
        currentMessages[10] = null
        currentMessages[11] = null
        currentMessages[12] = null
        currentMessages[13] = null
        currentMessages[14] = null
        currentMessages[15] = null
        Utils.getInstance().getApplication()
            .registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
                override fun onActivityResumed(activity: Activity) {
                    if (activity == null) return
                    // Only the queue head is checked on resume, so a target-show message further
                    // back waits until it reaches the head.
                    val message = queue.peek()
                    if (message != null && message.isTargetShow && message.parent != null 
                        && !isShowPopupMessageForPosition(message.position)
                        && message.parent!!.get() == activity) {
                        ZLog.logFormat(logTag, "showTargetPopupMessage: $message")
                        // The message leaves the queue before it is shown, so a later peek cannot
                        // return it again.
                        queue.remove(message)
                        showPopupWindow(message)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

            })
        
    }

    override fun isShowPopupMessageForPosition(position: Int): Boolean {
        val message = currentMessages[position]
        // Position 0 never counts as busy, even with a message recorded there. An unknown position
        // reads as null and also returns false.
        return !(position == 0 || message == null)
    }

    /**
     * 依次展示位置空闲的弹框
     */
    fun showNextDiffPositionMessage() {
        // While any shown message is at position 14 or has popupType 1, nothing else is started
        // here.
        var isFoundCurrentLocationPopup = false

        for ((_, value) in currentMessages) {
            if (value == null) {
                continue
            }
            if (value.position == 14 || value.popupType == 1) {
                isFoundCurrentLocationPopup = true
                break
            }
        }
        if (isFoundCurrentLocationPopup) {
            return
        }

        with(queue) {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val popupMessage = iterator.next()
                // The inner loop only looks for the map entry at this message's position. The
                // break below leaves that inner loop, but the outer loop keeps going, so one call
                // can show several messages at different free positions.
                for ((key, value) in currentMessages) {
                    if (popupMessage.position == key && value == null) {
                        // Messages with popupType 1, position 14 or a target activity stay in the
                        // queue even when their slot is free. They wait for pollMessage, which takes
                        // only the head of the queue, or for their activity to resume.
                        if (popupMessage.popupType == 1 
                            || popupMessage.position == 14 || popupMessage.isTargetShow) {
                            continue
                        }
                        // The message is removed through the iterator because the queue is being
                        // walked at this point.
                        iterator.remove()
                        ZLog.logFormat(logTag, "nextDiffPositionMessage:" +
                                popupMessage + ".position ")
                        showPopupWindow(popupMessage)
                        break
                    }
                }
            }
        }
    }

    /**
     * 更新状态
     *
     * @param lastPosition 上一个弹框的位置
     */
    override fun pollMessage(lastPosition: Int) {
        // The slot is freed first, so a head waiting on this same position can be shown in this
        // call.
        removeCurrentMessageForPosition(lastPosition)
        ZLog.logFormat(logTag, "pollMessage size: " + queue.size)
        val message = queue.peek() ?: return
        ZLog.logFormat(logTag, "pollMessage show desc: null" +
                "----priority:0 position:${message.position}" +
                " isShowPopupMessageForPosition:${isShowPopupMessageForPosition(message.position)}")
        // The head stays queued while its slot is busy, or while a target-show head's activity
        // is not on top. Nothing behind it is tried here.
        if (isShowPopupMessageForPosition(message.position)
            || (message.isTargetShow && message.parent?.get() != UtilExport.APP.topActivity)) {
            ZLog.logFormat(logTag, "pollMessage: isShowPopupMessageForPosition $message")
            return
        }
        queue.remove(message)
        showPopupWindow(message)
        // After the head is shown, other queued messages whose slots are free are shown as well.
        showNextDiffPositionMessage()
    }


    /**
     * Shows the message and records it in currentMessages. Target-show messages reach this only
     * once their activity is resumed or on top.
     */
    fun showPopupWindow(popupMessage: PopupMessage) {
        // 弹框展示需要记录集合中，同时弹框显示后需要主动调用pollMessage方法
        if (popupMessage.parent == null)
            // A message with no parent is bound to the activity on top at show time. Later resume
            // checks compare against that activity.
            popupMessage.parent = WeakReference(UtilExport.APP.topActivity)
        // The slot is marked busy before the callback runs, so any show or poll started from
        // inside the callback sees it as taken.
        putCurrentPopupMessage(popupMessage)
        popupMessage.callback.run()
        ZLog.logFormat(logTag, "showPopupWindow:" + popupMessage.toString())
    }

    private fun removeCurrentMessageForPosition(lastPosition: Int) {
        currentMessages[lastPosition] = null
        ZLog.logFormat(logTag, "removeCurrentMessageForPosition: $lastPosition")
    }

    private fun putCurrentPopupMessage(popupMessage: PopupMessage) {
        currentMessages[popupMessage.position] = popupMessage
        ZLog.logFormat(logTag, "putCurrentPopupMessage: ${popupMessage.position}" +
                " popupMessage: $popupMessage")
    }


}
