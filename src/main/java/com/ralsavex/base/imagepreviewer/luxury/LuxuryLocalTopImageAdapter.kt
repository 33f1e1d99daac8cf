/*
 * Binds a list of TopImageData to RecyclerView rows made of an image, an index label, a background
 * and a dot. The selected item gets a bold "title N/M" label, a visible background and a dot
 * placed by its poiX/poiY; other items show only the title. When a selected row's image finishes
 * loading and both coordinates are non-zero, the dot runs a scale pulse through dotDoAnim and
 * DotDoAnimListener. selectTopImage replaces one entry, moves the selection to it and redraws
 * every row, and row clicks go to an optional OnClickListener. Every method first lets
 * PatchProxy's changeQuickRedirect answer the call.
 */
package com.ralsavex.base.imagepreviewer.luxury

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.base.imagepreviewer.R
import com.ralsavex.base.imagepreviewer.common.TopImageData
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils

@NBSInstrumented
class LuxuryLocalTopImageAdapter(vo: ArrayList<TopImageData>) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * The list passed in is kept by reference, so selectTopImage's writes also show in the
     * caller's list.
     */
    private var data: ArrayList<TopImageData> = vo
    /**
     * The public property and the setter set the same listener; while it is null, clicks are
     * ignored.
     */
    var clickListener: OnClickListener? = null
    fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, Integer.valueOf(i)),
                this,
                LuxuryLocalTopImageAdapter.changeQuickRedirect,
                false,
                591,
                arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Holders come from onCreateViewHolder, which builds LuxuryLocalTopImageViewHolder unless
        // a redirect supplies something else; any other holder type makes this cast throw.
        val holder1: LuxuryLocalTopImageViewHolder = holder as LuxuryLocalTopImageViewHolder
        // A second redirect check, typed with the concrete holder, follows the generic one, and
        // either one can take over the bind.
        if (PatchProxy.proxy(
                arrayOf<Any>(holder1, Integer.valueOf(i)),
                this,
                LuxuryLocalTopImageAdapter.changeQuickRedirect,
                false,
                587,
                arrayOf<Class<*>>(LuxuryLocalTopImageViewHolder::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // For an out-of-range position, getOrNull leaves the row untouched instead of throwing.
        val item: TopImageData? = data.getOrNull(i)
        if (item == null) return
        // selected is compared with true, so a null value counts as unselected.
        if (item.selected == true) {
            // itemIndexInGroup is zero-based, so title "Look", index 1 and count 4 give "Look2/4".
            holder1.indexText.text =
                item.title + (item.itemIndexInGroup + 1) + "/" +
                        (item.groupItemCount)
            val lp: ConstraintLayout.LayoutParams =
                holder1.dot.layoutParams as ConstraintLayout.LayoutParams
            // The coordinates act as constraint biases: 0 puts the dot at the start or top of its
            // constraints, and 1 puts it at the end or bottom.
            lp.horizontalBias = item.poiX
            lp.verticalBias = item.poiY
            holder1.dot.layoutParams = lp
            // The dot stays INVISIBLE instead of GONE so it keeps its placed slot until
            // DotDoAnimListener shows it when the pulse starts.
            holder1.dot.visibility = View.INVISIBLE
            holder1.background.visibility = View.VISIBLE
            holder1.indexText.setTypeface(null, Typeface.BOLD)
        } else {
            holder1.indexText.text = item.title
            // The unselected branch resets every view that the selected branch changes, because a
            // recycled holder may still show an earlier item's selected state.
            holder1.dot.visibility = View.GONE
            holder1.background.visibility = View.GONE
            holder1.indexText.setTypeface(null, Typeface.NORMAL)
        }
        UIImageUtils.setImageUrlWithListener(
            holder1.image,
            UIImageUtils.getUrlWithSize(item.img, 0),
            object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(id, imageInfo, animatable),
                            this,
                            LuxuryLocalTopImageAdapter.changeQuickRedirect,
                            false,
                            597,
                            arrayOf<Class<*>>(
                                String::class.java, Any::class.java,
                                Animatable::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // As in onBindViewHolder, a second, more specifically typed redirect is
                    // checked before the local body runs.
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                id,
                                imageInfo,
                                animatable
                            ),
                            this,
                            LuxuryLocalTopImageAdapter.changeQuickRedirect,
                            false,
                            596,
                            arrayOf<Class<*>>(
                                String::class.java,
                                ImageInfo::class.java,
                                Animatable::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // selected is read when the image finishes loading, not when the row was
                    // bound, so a selection changed in between is respected.
                    if (item.selected == true) {
                        // Only a coordinate whose text is exactly "0.0" counts as unset, and both
                        // coordinates must differ from it: (0.5, 0.0) skips the pulse, while (0.5,
                        // 0.3) runs it.
                        if (item.poiX.toString() != "0.0" && item.poiY
                            .toString() != "0.0"
                        ) {
                            this@LuxuryLocalTopImageAdapter.dotDoAnim(holder1.dot)
                        }
                    }
                }
            })
        // The lambda captures the position and item of this bind; notifyDataSetChanged rebinds
        // every row, which replaces the lambda with a current one.
        holder1.itemView.setOnClickListener {
            clickListener?.onItemClick(holder1.itemView, i, item)
        }
    }

    /**
     * 执行白色圆点动画
     */
    private fun dotDoAnim(startEndView: ImageView) {
        if (PatchProxy.proxy(
                arrayOf<Any>(startEndView),
                this,
                LuxuryLocalTopImageAdapter.changeQuickRedirect,
                false,
                588,
                arrayOf<Class<*>>(ImageView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing and cancelling first lets a new pulse start from the current scale. Cancelling
        // also fires onAnimationCancel on the previous DotDoAnimListener, so that listener does
        // not shrink the dot.
        startEndView.clearAnimation()
        startEndView.animate().cancel()
        // Grows the dot to 1.6 times its size over 700 ms; the listener then shrinks it back to 1
        // over another 700 ms.
        startEndView.animate().scaleX(1.6f).scaleY(1.6f).setDuration(700)
            .setListener(DotDoAnimListener(startEndView)).start()
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(group, Integer.valueOf(i)),
            this,
            LuxuryLocalTopImageAdapter.changeQuickRedirect,
            false,
            590,
            arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE),
            RecyclerView.ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(group, Integer.valueOf(i)),
            this,
            LuxuryLocalTopImageAdapter.changeQuickRedirect,
            false,
            585,
            arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE),
            LuxuryLocalTopImageViewHolder::class.java
        )
        // The row is inflated from the application context rather than group.context. group still
        // supplies the layout params, and attachToRoot is false because RecyclerView attaches the
        // row itself.
        return if (proxy.isSupported) proxy.result as LuxuryLocalTopImageViewHolder else LuxuryLocalTopImageViewHolder(
            LayoutInflater.from(UtilExport.APP.getApplicationContext())
                .inflate(
                    R.layout.image_previewer_original_rv_top_image_item,
                    group,
                    false
                )
        )
    }

    /**
     * 替换 groupIndex 位置的图片并将其设为选中
     */
    fun selectTopImage(topImageData: TopImageData) {
        if (PatchProxy.proxy(
                arrayOf<Any>(topImageData),
                this,
                LuxuryLocalTopImageAdapter.changeQuickRedirect,
                false,
                584,
                arrayOf<Class<*>>(TopImageData::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // groupIndex must be a valid index into data, or this assignment throws
        // IndexOutOfBoundsException. For example, with 3 items a groupIndex of 1 replaces the
        // middle entry and makes it the only selected one.
        this.data[topImageData.groupIndex] = topImageData
        this.data.forEachIndexed { index, item ->
            item.selected = index == topImageData.groupIndex
        }
        // Every row is refreshed because any item's selected flag may have changed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            LuxuryLocalTopImageAdapter.changeQuickRedirect,
            false,
            586,
            arrayOf<Class<*>>(),
            Integer.TYPE
        )
        // Without a redirect, the row count is simply the size of the shared list.
        return if (proxy.isSupported) proxy.result as Int else data.size
    }

    class LuxuryLocalTopImageViewHolder(itemView: View) :
        ViewHolder(itemView) {
        val image: ZZSimpleDraweeView
        val dot: ImageView
        val indexText: TextView
        val background: View

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        init {
            image = itemView.findViewById(R.id.sdv_top_image)
            dot = itemView.findViewById(R.id.iv_white_dot)
            indexText = itemView.findViewById(R.id.tv_img_index)
            background = itemView.findViewById(R.id.bg_item)
        }
    }

    interface OnClickListener {
        /**
         * Receives the row view, the position captured when the row was bound, and the bound item.
         */
        fun onItemClick(itemView: View, position: Int, data: TopImageData)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
