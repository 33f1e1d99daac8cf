/*
 * Shows media files as a grid of square thumbnails and sends taps back through the two constructor
 * callbacks. Each cell is a data-bound layout held by MediaFileViewHolder, and click listeners are
 * attached once when the holder is created. Binding reads the view model's current selection to
 * draw the cell. A video gets a play icon and its duration, has no checkbox, and is masked while
 * anything is selected. An image gets a checkbox that uses either the template style or a numbered
 * selection order, chosen by templateStyle.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.base.utils.MediaStoreTimeUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListAdapter
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaFileBinding

class MediaFileAdapter(
    private val mediaPickerViewModel: MediaPickerViewModel,
    private val onClickItem: (mediaFile: MediaFile) -> Unit,
    private val onClickItemCheckBox: (mediaFile: MediaFile, checked: Boolean) -> Unit
) : ObservableListAdapter<MediaFile, MediaFileViewHolder>() {
    /**
     * Set by the caller before cells bind; it is both the width and height of each thumbnail and
     * the decode size, so at 0 the thumbnails are laid out zero-sized.
     */
    var itemWidth = 0
    /**
     * Read once when the adapter is built, so a later change in the view model does not switch the
     * checkbox style.
     */
    private var templateStyle = mediaPickerViewModel.supportTemplate()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFileViewHolder {
        val viewBinding = DataBindingUtil.inflate<MediaStoreAdapterMediaFileBinding>(
            LayoutInflater.from(parent.context),
            com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_media_file,
            parent,
            false
        )
        // The listeners look up the item at click time through layoutPosition, so a recycled
        // holder reports the item it currently shows.
        return MediaFileViewHolder(viewBinding).also { holder ->
            holder.viewBinding.mediaFile.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.viewBinding.mediaFile.setOnClickListener {
                val item = getItem(holder.layoutPosition) as MediaFile
                onClickItem(item)
            }
            holder.viewBinding.mediaFileCheckboxContainer.setOnClickListener {
                val item = getItem(holder.layoutPosition) as MediaFile
                // Passes the opposite of the displayed state as the requested one; the adapter
                // does not flip isSelected here, and the checkbox changes only when the cell binds
                // again.
                onClickItemCheckBox(item, !holder.viewBinding.mediaFileCheckbox.isSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: MediaFileViewHolder, position: Int) {
        // A null item returns early and leaves the cell showing whatever was bound to it before.
        val item = getItem(position) as MediaFile? ?: return
        holder.viewBinding.let { vb ->
            vb.itemData = item
            vb.mediaFileMimeType.isVisible = false
            if (item.isVideo()) {
                vb.mediaFilePlay.isVisible = true
                vb.mediaDuration.isVisible = true
                vb.mediaFileCheckboxContainer.isVisible = false
                // Videos are masked as soon as one file is selected; for example, with one image
                // picked, every video cell shows the mask.
                if (mediaPickerViewModel.selectedMediaFiles.value.isNullOrEmpty()) {
                    vb.mediaFileDisableMask.isVisible = false
                } else {
                    vb.mediaFileDisableMask.isVisible = true
                }
                vb.mediaDuration.text = MediaStoreTimeUtils.formatDuration((item as VideoFile).duration)
            } else {
                vb.mediaFilePlay.isVisible = false
                vb.mediaDuration.isVisible = false
                vb.mediaFileCheckboxContainer.isVisible = true
                vb.mediaFileDisableMask.isVisible = false
                if (templateStyle) {
                    vb.mediaFileCheckbox.background = ContextCompat.getDrawable(
                        vb.mediaFileCheckbox.context,
                        R.drawable.media_store_icon_album_template_checkbox
                    )
                    // An image counts as selected if it equals the mediaFile of any template
                    // entry, and a null list means none.
                    val index = mediaPickerViewModel.templateMediaList.value?.map {
                        it.mediaFile
                    }?.indexOf(item) ?: -1
                    vb.mediaFileCheckbox.isSelected = index >= 0
                } else {
                    vb.mediaFileCheckbox.background =
                        ContextCompat.getDrawable(vb.mediaFileCheckbox.context, R.drawable.media_store_ic_circle_checkbox)
                    val index = mediaPickerViewModel.selectedMediaFiles.value?.indexOf(item) ?: -1
                    vb.mediaFileCheckbox.isSelected = index >= 0
                    // The label is the 1-based position in the selection list, so the third file
                    // selected shows "3" and an unselected file shows an empty label.
                    vb.mediaFileCheckbox.text = if (index >= 0) (index + 1).toString() else ""
                }
            }
            val layoutParams = vb.mediaFile.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemWidth
            vb.mediaFile.layoutParams = layoutParams
            // The image comes from the URI that InternalCacheMgr gives for the item, resized to
            // itemWidth by itemWidth, with a failure drawable if loading fails.
            ImageLoader.with(vb.mediaFile)
                .load(InternalCacheMgr.getActualImageFileUri(item))
                .failureImage(
                    ContextCompat.getDrawable(vb.mediaFile.context, R.drawable.media_store_image_failure)
                ).resize(itemWidth, itemWidth)
                .show()
        }
    }
}
