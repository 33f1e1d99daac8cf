/*
 * Shows the recommended tools on the Mine page in a four-column grid that does not scroll on its
 * own. One adapter is created with the view and kept for its whole life. updataTools replaces its
 * data instead of replacing the adapter.
 */
package com.ralsavex.zztong.mvp.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.mine.adapter.MineToolsAdapter
import com.ralsavex.zztong.mvp.mine.bean.RecommendToolBean

/**
 * 我的页推荐工具，每行四个
 */
class MineToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val rvTools: RecyclerView
    /**
     * The adapter is created once, starting with an empty list, and stays attached to the grid.
     */
    private val adapter = MineToolsAdapter(mutableListOf())

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mine_tools, this, true)
        rvTools = requireViewById(R.id.rv_tools)
        rvTools.layoutManager = GridLayoutManager(context, 4)
        rvTools.isNestedScrollingEnabled = false
        rvTools.adapter = adapter
    }

    fun updataTools(bean: RecommendToolBean?) {
        // A null bean or a null menuList resets the grid to an empty list. Otherwise the menu
        // entries are copied into a new mutable list before being handed to the adapter.
        adapter.setNewData(bean?.menuList?.toMutableList<Any>() ?: mutableListOf())
    }
}
