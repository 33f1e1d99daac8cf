/*
 * Shows a row of template slots, tracks which one is selected, and lets the host fill, empty or
 * move between slots. selectedIndex is the shared state. selectedImage fills the selected slot,
 * then selectedNextItem moves the selection to the next slot that is still empty. unSelectedImage
 * and the delete button each empty a slot and select it, and tapping an empty slot selects it
 * directly. Each change is followed by notifyItemChanged or notifyDataSetChanged so that
 * onBindViewHolder redraws the selection mark, name colour and image, and the host hears of
 * changes only through the three callbacks.
 */
package com.ralsavex.module.media.store.picker.business.medialist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListAdapter
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterTemplateImageSelectedBinding
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo

/**
 * 根据颜色资源 id 取颜色值
 */
fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/**
 * selectedIndex is the position of the slot that new media goes into, and -1 means no slot is
 * selected. The callbacks receive the position and the slot's TemplateMediaData only after the
 * adapter has already updated its own state.
 */
@NBSInstrumented
class TemplateSelectedAdapter(
    var selectedIndex: Int = 0,
    private val onClickItem: (position: Int, item: TemplateMediaData) -> Unit,
    private val onClickItemDelete: (position: Int, item: TemplateMediaData) -> Unit,
    private val onSelectItem: (position: Int, item: TemplateMediaData) -> Unit
) : ObservableListAdapter<TemplateMediaData, TemplateImageSelectedViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

	/**
	 * 将当前选中 一栏用mediaFile绑定
	 */
    fun selectedImage(mediaFile: MediaFile) {
        if (PatchProxy.proxy(arrayOf<Any>(mediaFile), this, changeQuickRedirect, false, 4900, arrayOf<Class<*>>(MediaFile::class.java), Void.TYPE).isSupported) {
            return
        }
        // With no selected slot, the media is dropped and the selection does not advance.
        if (selectedIndex == -1) return
        // Changes both the slot and the passed MediaFile: the file takes the template's text as
        // its name, and realPic is cleared so that hasMedia now depends on mediaFile alone.
        getItem(selectedIndex)?.apply {
            mediaFile.templateName = this.template.text
            this.mediaFile = mediaFile
            this.template.realPic = null
        }
        notifyItemChanged(selectedIndex)
        // Advancing after each fill makes repeated picks fill the empty slots in turn. When no
        // empty slot is left, selectedIndex becomes -1.
        selectedNextItem()
    }

    fun selectedNextItem() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4901, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        /**
         * 这里是找出下一个没有选择过的项目，索引
         * 0，1，2，3... ->
         * 1，2，..., 0
         */
        if (itemCount == 0) return
        for (index in 0..itemCount) {
            // The loop runs itemCount + 1 times, so the current slot is checked again last. With 4
            // items and selectedIndex 2 it tries 2, 3, 0, 1, 2. An empty list never reaches this
            // loop, and selectedIndex -1 gives a negative remainder.
            val i = (selectedIndex + index) % itemCount
            val item = getItem(i)
            // A null item is skipped, and the first slot with neither media nor realPic is chosen.
            if (item != null && !item.hasMedia()) {
                selectedIndex = i
                // The slot just filled was already notified in selectedImage, so only the newly
                // selected slot is redrawn here.
                notifyItemChanged(i)
                onSelectItem.invoke(selectedIndex, getItem(selectedIndex)!!)
                return // 找到了就结束
            }
        }
        //全部找完了，一个都没有，直接索引设置为-1
        selectedIndex = -1
    }

    /**
     * 取消选择
     */
    fun unSelectedImage(mediaFile: MediaFile) {
        if (PatchProxy.proxy(arrayOf<Any>(mediaFile), this,changeQuickRedirect, false, 4902, arrayOf<Class<*>>(MediaFile::class.java), Void.TYPE).isSupported) {
            return
        }
        // The Uri string of the removed media, used to match slots that only carry a template
        // realPic.
        val realPic = mediaFile.uri.toString()
        // A slot that holds a MediaFile is matched only by equality with it, because the let
        // yields false rather than null there. Only slots without a MediaFile fall back to
        // comparing realPic. A null list leaves pos null, and nothing changes.
        val pos = data?.indexOfFirst {
        	// 如果存了媒体文件，就用媒体进行比较
            it.mediaFile?.let { media -> media == mediaFile }
            // 否则就是拿模板进行比较～
                ?: (it.template.realPic == realPic)
        }
        if (pos != null && pos != -1) {
            // The old selected slot is redrawn first so that its mark disappears once
            // selectedIndex moves to the emptied slot.
            notifyItemChanged(selectedIndex)
            getItem(pos)?.apply {
                this.mediaFile = null
                this.template.realPic = null
            }
            selectedIndex = pos
            notifyItemChanged(selectedIndex)
            // Unlike selectedNextItem, this selects the emptied slot even when earlier slots are
            // empty too.
            onSelectItem.invoke(selectedIndex, getItem(selectedIndex)!!)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateImageSelectedViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 4898, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), TemplateImageSelectedViewHolder::class.java)
        if (result.isSupported) {
            return result.result as TemplateImageSelectedViewHolder
        }
        val binding = DataBindingUtil.inflate<MediaStoreAdapterTemplateImageSelectedBinding>(
            LayoutInflater.from(parent.context),
            R.layout.media_store_adapter_template_image_selected,
            parent,
            false
        )
        val holder = TemplateImageSelectedViewHolder(binding)
        //图片处理成圆角矩形
        MediaStoreViewUtils.setRoundRect(holder.viewBinding.itemContent, 4 * parent.resources.displayMetrics.density)
		//这里用来显示模板图片
        holder.viewBinding.imgTemplate.scaleType = ImageView.ScaleType.FIT_XY
        //而这里用来显示媒体
        holder.viewBinding.imgContent.scaleType = ImageView.ScaleType.CENTER_CROP
        // The listener is set once per holder, so the position is read from layoutPosition at tap
        // time instead of being captured here.
        holder.viewBinding.itemContent.setOnClickListener {
            if(PatchProxy.proxy(arrayOf<Any>(this, holder, it), null, changeQuickRedirect, true, 4903, arrayOf<Class<*>>(TemplateSelectedAdapter::class.java, TemplateImageSelectedViewHolder::class.java, View::class.java), Void.TYPE).isSupported){
                return@setOnClickListener
            }

            getItem(holder.layoutPosition)?.also { item ->
                if (!item.hasMedia()) {
                    // Only an empty slot becomes selected by tapping; a filled slot keeps the
                    // current selection but still reaches onClickItem. The full refresh clears the
                    // mark on whichever slot was selected before.
                    selectedIndex = holder.layoutPosition
                    notifyDataSetChanged()
                }
                // 这里只是回调，而选中还是有本适配器来响应的，而不是放在外部去
                onClickItem.invoke(holder.layoutPosition, item)
            }

        }
        holder.viewBinding.imgIconDelete.setOnClickListener {
            if(PatchProxy.proxy(arrayOf<Any>(this, holder, it), null, changeQuickRedirect, true, 4904, arrayOf<Class<*>>(TemplateSelectedAdapter::class.java, TemplateImageSelectedViewHolder::class.java, View::class.java), Void.TYPE).isSupported){
                return@setOnClickListener
            }
            getItem(holder.layoutPosition)?.also { item ->
            	//选中了别的，删除当前
                notifyItemChanged(selectedIndex)
                selectedIndex = holder.layoutPosition
                item.mediaFile = null
                item.template.realPic = null
                //这个还是对单个更新就行了，不需要全局更新
                notifyItemChanged(holder.layoutPosition)
                // 回调删除事件
                onClickItemDelete.invoke(holder.layoutPosition, item)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TemplateImageSelectedViewHolder, position: Int) {
        if(PatchProxy.proxy(arrayOf<Any>(holder, position), this,changeQuickRedirect, false, 4899, arrayOf<Class<*>?>(
                TemplateImageSelectedViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported){
            return
        }
        // When getItem returns null, the views are left as they were.
        val item = getItem(position) ?: return
        val pxDensity = holder.itemView.resources.displayMetrics.density
		//媒体显示或者模板显示，必须有一个显示的
        val hasMedia = item.hasMedia()
        val imgContent = holder.viewBinding.imgContent
        //显示媒体的就直接用imgContent来装了
        imgContent.visibility = if (hasMedia) View.VISIBLE else View.GONE
        //而imgIconDelete，这个东西就是一个删除的小按钮
        holder.viewBinding.imgIconDelete.visibility = if (hasMedia) View.VISIBLE else View.GONE
        //而这个就是一个纯模板显示
        holder.viewBinding.imgTemplate.visibility = if (!hasMedia) View.VISIBLE else View.GONE
        // A stored MediaFile takes priority over realPic. realPic is only reached when mediaFile
        // is null, and with hasMedia true that means realPic is non-empty.
        if (hasMedia) {
            //如果有媒体
            item.mediaFile?.also {
            	//用户装过媒体，直接用mediaFile的uri去查询图片
                ImageLoader.with((imgContent))
                    .load(InternalCacheMgr.getActualImageFileUri(it))
                    .failureImage(ContextCompat.getDrawable(holder.viewBinding.imgContent.context, R.drawable.media_store_image_failure))
                    .show()
            } ?: run {
            	//要么是模板自带的图片
                item.template.realPic?.also { realPic ->
                    ImageLoader.with(imgContent)
                        .load(Uri.parse(realPic))
                        .failureImage(ContextCompat.getDrawable(holder.viewBinding.imgContent.context, R.drawable.media_store_image_failure))
                        .show()
                }
            }
        } else {
        	//没有媒体时显示模板图
            item.template.templateImgUrl?.also { templateImgUrl ->
                ImageLoader.with(holder.viewBinding.imgTemplate)
                    .load(Uri.parse(templateImgUrl))
                    .show()
            }
        }

        // Both null and empty template text hide the name label.
        val isShowTemplateName = !item.template.text.isNullOrEmpty()
        val isSelected = position == selectedIndex

        //用来展示模板名字
        val textTemplateName = holder.viewBinding.textTemplateName
        textTemplateName.visibility = if (isShowTemplateName) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //显示具体的模板名字
        if (isShowTemplateName) {
            holder.viewBinding.textTemplateName.text = item.template.text
            holder.viewBinding.textTemplateName.setTextColor(
                if (isSelected) {
                    //如果选中就用一个不同的颜色
                    color(holder.viewBinding.textTemplateName.context, R.color.media_store_main_color)
                } else {
                    color(holder.viewBinding.textTemplateName.context, R.color.media_store_white_alpha_60)
                }
            )
        }
        //当前选中状态，会有一个选中图标上去
        holder.viewBinding.selectedMark.visibility = if (position == selectedIndex) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //显示模板的提示标签
        holder.viewBinding.templateTip.visibility = if (item.template.tip?.isShow() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.viewBinding.templateTip.text = item.template.tip?.text
        val colorTip = item.template.tip?.textColor
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        if (colorTip.isNullOrEmpty()) {
            // 如果是null 或者 empty就使用纯白色，这直接调用color方法了。
            holder.viewBinding.templateTip.setTextColor(color(holder.viewBinding.templateTip.context, R.color.white))
        } else {
        	//否则解析提示文字颜色
            holder.viewBinding.templateTip.setTextColor(Color.parseColor(colorTip))
        }
    }

}

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level color(Context, Int)
 * above, since both would otherwise compile to the same static signature in this file's class.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@JvmName("contextColor")
fun Context.color(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}
