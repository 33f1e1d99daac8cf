/*
 * Shows one pending item as a cell with its count and name. A click anywhere on the cell goes to a
 * listener built from the item, this view and its position. The init block inflates the layout, so
 * the lateinit text views are set before configData runs. The tracking helper starts on attach and
 * ends on detach.
 */
package com.ralsavex.zztong.mvp.main.view

import app.mvp.main.click.ManageItemClickListener
import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.WaitHandleDataItem
import com.ralsavex.zztong.zpm.ZpmTrackHelper

/**
 * 管理
 */
@NBSInstrumented
class MainManageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var manageNumView: TextView
    lateinit var manageNameView: TextView

    val zpmTrackHelper= ZpmTrackHelper(this).apply { setName("W6640", "100") }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_manage_item, this, true)
        manageNumView = findViewById(R.id.tv_manage_num)
        manageNameView = findViewById(R.id.tv_manage_name)
    }

    init {
        initViews()
    }

    /**
     * 填充一条待办：数量、名称，点击打开其页面
     */
    fun configData(data: WaitHandleDataItem, position: Int) {
        manageNumView.text = data.count
        manageNameView.text = data.indicatorName
        // When the cell is filled again with another item, this replaces the previous listener, so
        // a click reports the current item and position.
        setOnClickListener(ManageItemClickListener(data, this, position))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        zpmTrackHelper.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        zpmTrackHelper.end()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
