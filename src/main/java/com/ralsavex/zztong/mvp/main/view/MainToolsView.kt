/*
 * Shows the workbench tools in a two-row grid that scrolls sideways, with an indicator bar that
 * tracks the scroll position. A layout-change listener and a scroll listener both drive the same
 * indicator. bindToolData swaps in a fresh adapter for each new tool list.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.indicator.RecyclerIndicatorLayoutListener
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.ui.RecycleViewIndicator
import com.ralsavex.zztong.mvp.main.adapter.MainToolsAdapter
import com.ralsavex.zztong.mvp.main.bean.ToolItem

/**
 * 工作台常用工具：两行横向滑动，下方指示条跟随滑动
 */
class MainToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val rvTools: RecyclerView
    private val indicator: RecycleViewIndicator
    private var adapter: MainToolsAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_tools, this, true)
        rvTools = requireViewById(R.id.rv_tools)
        indicator = requireViewById(R.id.rvi_tools)
        // With a HORIZONTAL GridLayoutManager, the span count of 2 sets the number of rows, not
        // columns. Items fill two rows and extend to the right.
        rvTools.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        // The scroll listener only runs when the user scrolls. This layout listener gives the
        // indicator a chance to update when the content size changes without a scroll.
        rvTools.addOnLayoutChangeListener(RecyclerIndicatorLayoutListener(rvTools, indicator))
        rvTools.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // scrollable is how far the content can move: the total width minus the visible
                // width. For example, range 1500 and extent 1000 give 500.
                val scrollable = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                // Progress is the offset as a fraction of that distance. Continuing the example,
                // an offset of 250 gives 0.5. When everything fits, scrollable is 0 or less, and
                // progress stays at 0f so the code never divides by zero.
                indicator.progress = if (scrollable > 0) 1f * recyclerView.computeHorizontalScrollOffset() / scrollable else 0f
            }
        })
    }

    fun bindToolData(toolList: List<ToolItem>?) {
        // Each call builds a new adapter, which resets the scroll position. A null list is passed
        // on to the adapter unchanged.
        adapter = MainToolsAdapter(toolList).also { rvTools.adapter = it }
    }
}
