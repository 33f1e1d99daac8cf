/*
 * Listens to AbsListView scrolling: each scroll callback becomes a first-to-last visible position
 * range passed to calculateExposure, and reaching the idle state calls onScrollIdle.
 */
package com.ralsavex.zpm.explosuregoods.calculator

import android.widget.AbsListView

/**
 *描述: 可展开可折叠	 类
 */
class ExpandableListExposureCalculator : IExposureCalculator() {

    private val onScrollListener = object : AbsListView.OnScrollListener {

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int
        ) {
            // 传入第一个和最后一个可见项的位置
            calculateExposure(firstVisibleItem, visibleItemCount + firstVisibleItem - 1)
        }

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            // 滚动停止
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                onScrollIdle()
            }
        }
    }

    private fun calculateExposure(firstVisiblePosition: Int, lastVisiblePosition: Int) {
    }

    private fun onScrollIdle() {
    }
}
