/*
 * Binds statistic items into item_main_control rows, showing name, value and a compare result
 * parsed from HTML. The list shows at most six rows until it is expanded, and setExpanded switches
 * that limit and redraws every row.
 */
package com.ralsavex.zztong.mvp.main.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.MultiStatisticItem

class MainControlAdapter(toolsCtrlList: List<MultiStatisticItem>?, @JvmField var isExpanded: Boolean) :
        BaseQuickAdapter<MultiStatisticItem, BaseViewHolder>(R.layout.item_main_control, toolsCtrlList) {

    override fun convert(helper: BaseViewHolder?, item: MultiStatisticItem?) {
        helper?.apply {
            val tvControlTitle: TextView? = getView(R.id.tv_control_title)
            val tvControlNum: TextView? = getView(R.id.tv_control_num)
            val tvControlTime: TextView? = getView(R.id.tv_control_time)
            tvControlTitle?.text = item?.name
            tvControlNum?.text = item?.value

            // An empty or null compare result yields null, which also clears any text left on a
            // recycled row.
            tvControlTime?.text = getCompareResultText(item?.compareResult)
        }
    }

    /**
     * 将对比结果解析为 HTML 文本，为空时返回 null
     */
    private fun getCompareResultText(compareResult: String?): CharSequence? {
        if (compareResult.isNullOrEmpty()) return null
        return Html.fromHtml(compareResult, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun getItemCount(): Int {
        val count = mData?.size ?: 0
        // Collapsed with 10 items this returns 6; when expanded, or with 6 or fewer items, the
        // base count is used.
        return if (isExpanded || count <= 6) super.getItemCount() else 6
    }

    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        notifyDataSetChanged()
    }
}
