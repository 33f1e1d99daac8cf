/*
 * Holds the data binding for one selected-image row, whose root becomes the item view, so
 * PreviewImageSelectedAdapter can style and bind imageThumb, deleteIcon and focusMark through it.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterPreviewImageSelectedBinding

/**
 * 用于展示选择的图片小图
 */
internal class PreviewImageSelectedViewHolder(val viewBinding: MediaStoreAdapterPreviewImageSelectedBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

}
