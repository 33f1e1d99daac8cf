/*
 * Broadcasts message-tab show and hide events to listeners in the order they were added; listeners
 * are never removed, and one added twice is notified twice.
 */
package com.ralsavex.zztong.mvp.main.helper

object HomeMsgTabUiHelper {

    private val listeners: ArrayList<HomeMsgTabUiListener> = ArrayList()

    fun addListener(listener: HomeMsgTabUiListener) {
        listeners.add(listener)
    }

    fun onShow() {
        listeners.forEach { it.onShow() }
    }

    fun onHide() {
        listeners.forEach { it.onHide() }
    }


    interface HomeMsgTabUiListener {

        fun onShow()

        fun onHide()

    }

}
