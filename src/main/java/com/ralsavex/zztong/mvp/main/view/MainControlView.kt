/*
 * Builds the workbench statistics block as a three-column grid that does not scroll on its own.
 * setStatisticItems replaces the whole adapter on every call. It passes the view's current
 * selected state into the new adapter, which ties what the grid shows to whether the block is
 * expanded. Clicks on the whole block go to MainControlViewClickListener, which is given this
 * view.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.main.click.MainControlViewClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.adapter.MainControlAdapter
import com.ralsavex.zztong.mvp.main.bean.MultiStatisticItem

/**
 * 工作台数据统计，点击展开或收起
 */
class MainControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var controlAdapter: MainControlAdapter? = null
    private val rvControl: RecyclerView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_main_control, this, true)
        rvControl = requireViewById(R.id.rv_control)
        // The span count of 3 puts three statistic cells on each row. For example, seven items
        // take three rows: 3, 3 and 1.
        rvControl.layoutManager = GridLayoutManager(context, 3)
        // Nested scrolling is turned off so the grid lays out at its full height and the enclosing
        // scrolling page does all the scrolling.
        rvControl.isNestedScrollingEnabled = false
        setOnClickListener(MainControlViewClickListener(this))
    }

    fun setStatisticItems(items: List<MultiStatisticItem>?) {
        // isSelected is read at the moment of the call. After a selection change, the grid only
        // reflects the new state once this method runs again and builds a new adapter.
        controlAdapter = MainControlAdapter(items, isSelected).also { rvControl.adapter = it }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
