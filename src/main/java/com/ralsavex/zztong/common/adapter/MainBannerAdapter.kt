/*
 * Binds banner message items into item_main_banner rows, filling the content text, an optional tag
 * icon and a date. After binding, a one-shot global layout listener waits for the row to be laid
 * out and then caps the content TextView's maxWidth so the date keeps its room on the title line.
 * The cap is the title container's width minus the measured date text, its horizontal padding and
 * its start margin. While the container is shown but still has zero width, the calculation is
 * retried every 100 ms.
 */
package com.ralsavex.zztong.common.adapter

import com.meituan.robust.ChangeQuickRedirect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.bean.CommonMsgItem

class MainBannerAdapter(data: List<CommonMsgItem>?) :
    BaseQuickAdapter<CommonMsgItem, BaseViewHolder>(R.layout.item_main_banner, data) {


    override fun convert(holder: BaseViewHolder?, item: CommonMsgItem?) {

        // Captured at bind time and used only in the log lines; it is -1 when the holder is null.
        val bindPosition = holder?.adapterPosition ?: -1

        val itemView = holder?.itemView
        val llBannerTitle = holder?.getView<LinearLayout>(R.id.ll_banner_title)
        val tvContent = holder?.getView<TextView>(R.id.tv_content)
        val ivTag = holder?.getView<ImageView>(R.id.iv_tag)
        val tvDate = holder?.getView<TextView>(R.id.tv_date)
        tvContent?.text = item?.content ?: ""

        // A null or empty showIcon hides the tag with GONE instead of loading an image.
        if (item?.showIcon?.isNotEmpty() == true) {
            ivTag?.visibility = View.VISIBLE
            ImageLoaderV4.getInstance()
                .displayAllTypeImage(mContext, item?.showIcon, ivTag)
        } else {
            ivTag?.visibility = View.GONE
        }

        tvDate?.text = item?.time ?: ""

        itemView?.viewTreeObserver?.removeOnGlobalLayoutListener(null)
        // The listener unregisters itself on its first callback, so each bind gives at most one
        // adjustment through this path, using the views and content captured for that bind.
        itemView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustMaxContentWidth(llBannerTitle, tvContent, tvDate, bindPosition, item?.content)
            }
        })
    }

    internal fun adjustMaxContentWidth(
        llBannerTitle: LinearLayout?,
        tvContent: TextView?,
        tvDate: TextView?,
        bindPosition: Int,
        content: String?
    ) {
        // Nothing is done unless the title container exists, is VISIBLE and isShown, meaning its
        // ancestors are visible too.
        if (llBannerTitle == null || (llBannerTitle.visibility != View.VISIBLE) || !llBannerTitle.isShown) return
        val availableWidth = llBannerTitle.width
        ZljUtils.getLogUtil().d("BaseQuickAdapter", ": $bindPosition, content: $content, availableWidth: $availableWidth")
        if (availableWidth <= 0 || tvDate == null || tvContent == null) {
            ZljUtils.getLogUtil().d("BaseQuickAdapter",
                "条件不满足 - position: $bindPosition, availableWidth: $availableWidth, tvDate: ${tvDate != null}, tvContent: ${tvContent != null}")
            // Only a width of exactly 0 with both text views present schedules a retry; a negative
            // width or a missing view just returns. Each retry reruns every check, so it repeats
            // every 100 ms until the width turns positive or the container stops being shown.
            if(availableWidth==0 && tvDate != null && tvContent != null){
                // 布局尚未完成测量，稍后重试
                llBannerTitle.postDelayed({
                    adjustMaxContentWidth(llBannerTitle, tvContent, tvDate, bindPosition, content)
                }, 100)
            }
            return
        }
        val tvDateText = tvDate.text?.toString().orEmpty()
        val dateWidth = tvDate.paint.measureText(tvDateText)
        val datePaddingH = tvDate.paddingLeft + tvDate.paddingRight
        val dateLayoutParams = tvDate.layoutParams
        // Only the start margin is subtracted; the end margin is ignored, and layout params
        // without margins count as 0.
        val dateMarginH = if (dateLayoutParams is ViewGroup.MarginLayoutParams) {
            dateLayoutParams.marginStart
        } else {
            0
        }

        // 计算内容可用宽度（总宽度 - 日期占用宽度 - 日期水平padding - margin）
        val maxContentWidth = availableWidth - dateWidth - datePaddingH - dateMarginH
        // A zero or negative result leaves maxWidth as it was, which on a recycled row may still
        // hold the value set for an earlier item.
        if (maxContentWidth <= 0f) {
            ZljUtils.getLogUtil().d("BaseQuickAdapter", "maxContentWidth <= 0，不设置 - position: $bindPosition")
            return
        }

        // 转换为整数像素值
        val maxWidthInt = maxContentWidth.toInt()
        tvContent.maxWidth = maxWidthInt
        ZljUtils.getLogUtil().d("BaseQuickAdapter", "设置maxWidth成功 - position: $bindPosition, maxWidth: $maxWidthInt")
    }

    companion object {
        /**
         * Exposed to Java as a plain static field; it starts null and this class never reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
