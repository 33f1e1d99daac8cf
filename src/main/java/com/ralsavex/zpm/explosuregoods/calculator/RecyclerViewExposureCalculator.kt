/*
 * Listens to RecyclerView scrolling: each scroll change hands the whole RecyclerView to
 * calculateExposure, and settling into SCROLL_STATE_IDLE calls onScrollIdle.
 */
package com.ralsavex.zpm.explosuregoods.calculator

import androidx.recyclerview.widget.RecyclerView

/**
 *描述: RecyclerView的曝光算法
 */
class RecyclerViewExposureCalculator : IExposureCalculator() {

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only the view is passed on; dx and dy are not forwarded.
            calculateExposure(recyclerView)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 滚动停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollIdle()
            }
        }
    }

    private fun calculateExposure(recyclerView: RecyclerView) {
    }

    private fun onScrollIdle() {
    }
}
