package com.ralsavex.uilib.manager

/**
 * 窗口管理接口
 */
interface IPopupWindowManager {

    /**
     * 该位置是否已有弹窗在展示
     */
    fun isShowPopupMessageForPosition(position: Int): Boolean

    /**
     * 上一个弹窗关闭后更新状态
     */
    fun pollMessage(lastPosition: Int)
}
