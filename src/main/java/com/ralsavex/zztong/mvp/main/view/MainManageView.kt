/*
 * Shows the pending-item area: a gradient background around a four-column grid fed by
 * MainManagerAdapter. The init block runs initViews, which wires the adapter with an empty list.
 * bindHandleData later swaps in real data and then tells the tracking helper that the content
 * changed. Tracking starts on attach and ends on detach.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.WaitHandleDataItem
import com.ralsavex.zztong.common.ui.RoundLinearLayout
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.DrawableTools
import com.ralsavex.zztong.mvp.main.adapter.MainManagerAdapter
import com.ralsavex.zztong.zpm.ZpmTrackHelper
import java.util.ArrayList

/**
 * 管理
 */
class MainManageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    lateinit var mRvManager: RecyclerView
    lateinit var mRLLBg: RoundLinearLayout
    private var adapter: MainManagerAdapter? = null
    /**
     * Created on first use, which happens inside initViews. With a span count of 4, six items fill
     * one full row of four and a second row of two.
     */
    private val mGridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 4)
    }

    private val zpmTrackHelper= ZpmTrackHelper(this).apply { setName("W6640", "100", 0, "待办事项区") }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_manage, this, true)
        mRvManager = findViewById(R.id.rv_manager)
        mRLLBg = findViewById(R.id.rll_manager_bg)
        mRLLBg.background = DrawableTools.createGradientDrawable(
            ColorTools.parseColor("#FF5289FF"),
            ColorTools.parseColor("#FF4770FC"), 6f
        )
        adapter = MainManagerAdapter(ArrayList())
        mRvManager.layoutManager = mGridLayoutManager
        mRvManager.adapter = adapter
        // Nested scrolling is turned off and no overscroll effect is drawn at the grid's edges.
        mRvManager.isNestedScrollingEnabled = false
        mRvManager.overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * 展示待办事项，每行四个
     */
    fun bindHandleData(list: List<WaitHandleDataItem>?) {
        // A null list becomes an empty one, which clears the grid. toMutableList always builds a
        // new list, so the adapter never holds the caller's list.
        adapter?.setNewData(list?.toMutableList() ?: mutableListOf())
        zpmTrackHelper.onContentUpdated()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        zpmTrackHelper.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        zpmTrackHelper.end()
    }
}
