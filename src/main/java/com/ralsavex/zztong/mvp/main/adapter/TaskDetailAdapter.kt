/*
 * Binds task detail rows into item_task_detail, showing name, tips and button text, and sets a
 * click listener on the button container for each item. Tips are hidden when empty, and the arrow
 * shows only when both a jump URL and button text exist. The button text color depends on whether
 * a jump URL is present.
 */
package com.ralsavex.zztong.mvp.main.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main.tools.TaskDetailClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.TaskItemDetail

class TaskDetailAdapter(list: List<TaskItemDetail>?) :
    BaseQuickAdapter<TaskItemDetail, BaseViewHolder>(R.layout.item_task_detail, list) {

    override fun convert(holder: BaseViewHolder?, item: TaskItemDetail?) {
        // A null holder or item leaves the row as it was.
        if (holder == null || item == null) return

        val tvTaskName: TextView? = holder.getView(R.id.tv_task_name)
        val tvTaskTips: TextView? = holder.getView(R.id.tv_task_tips)
        val btnContainer: LinearLayout? = holder.getView(R.id.ll_btn_container)
        val tvBtn: TextView? = holder.getView(R.id.tv_btn)
        val ivArrow: ImageView? = holder.getView(R.id.iv_arrow)

        tvTaskName?.text = item.taskName.orEmpty()
        tvTaskTips?.text = item.taskTips.orEmpty()
        tvBtn?.text = item.btnText.orEmpty()

        // 提示文字为空时隐藏
        val hasTips = !item.taskTips.isNullOrEmpty()
        tvTaskTips?.visibility = if (hasTips) View.VISIBLE else View.GONE

        val hasJumpUrl = !item.jumpUrl.isNullOrEmpty()
        val hasBtnText = !item.btnText.isNullOrEmpty()

        // 箭头: 有跳转链接且有btnText时显示，否则隐藏
        val showArrow = hasJumpUrl && hasBtnText
        ivArrow?.visibility = if (showArrow) View.VISIBLE else View.GONE

        // The color depends only on the jump URL, so a row with a URL but no button text gets the
        // URL color but no arrow.
        tvBtn?.setTextColor(if (hasJumpUrl) Color.parseColor("#BBBBBB") else Color.parseColor("#FF999999"))

        btnContainer?.setOnClickListener(null)
        btnContainer?.setOnClickListener(TaskDetailClickListener(item, holder, this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
