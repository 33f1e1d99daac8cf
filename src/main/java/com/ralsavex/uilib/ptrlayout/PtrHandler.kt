package com.ralsavex.uilib.ptrlayout

import android.view.View

/**
 * 下拉刷新回调
 */
interface PtrHandler {

    /**
     * 是否允许开始下拉：content 为内容视图，(x1, y1) 为按下位置，(x2, y2) 为当前位置
     */
    fun checkCanDoRefresh(content: ArrayList<View>, x1: Float, y1: Float, x2: Float, y2: Float): Boolean

    /**
     * 开始刷新
     */
    fun onRefreshBegin(frame: PtrFrameLayout)

    /**
     * 下拉进度变化，percent 为下拉距离与头部高度之比
     */
    fun onPullChanged(isUnderTouch: Boolean, percent: Float)

    /**
     * 头部回到初始位置
     */
    fun onUIReset()

    /**
     * 开始下拉，准备显示头部
     */
    fun onUIPrepare()

    /**
     * 调用 refreshComplete 后回调
     */
    fun onRefreshComplete(frame: PtrFrameLayout)

    /**
     * 刷新结束，头部关闭动画完成
     */
    fun onRefreshEnd(flag: Boolean, frame: PtrFrameLayout)
}
