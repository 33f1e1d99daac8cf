/*
 * Shows the selected images as a strip of rounded, square-cropped thumbnails, marks the one being
 * edited, and reports taps to the caller. onCreateViewHolder inflates each row and wires its click
 * once, and onBindViewHolder compares the row's item with currentImage and loads the thumbnail.
 * currentImage is a plain property, so assigning it does not redraw any row; the mark changes only
 * when rows are bound again.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListAdapter
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterEditImageSelectedBinding

class EditImageSelectedAdapter(
    private val onClickItem: (position: Int, mediaFile: MediaFile) -> Unit
) : ObservableListAdapter<MediaFile, EditImageSelectedViewHolder>() {

    /**
     * Compared by equality with each bound item; while it is null, every focus mark stays hidden.
     */
    var currentImage: MediaFile? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditImageSelectedViewHolder {
        val viewHolder =
            EditImageSelectedViewHolder(
                DataBindingUtil.inflate<MediaStoreAdapterEditImageSelectedBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.media_store_adapter_edit_image_selected,
                    parent,
                    false
                )
            )

        // The corner radius is 4 dp converted to pixels, e.g. 8 px at density 2.0.
        MediaStoreViewUtils.setRoundRect(
            viewHolder.viewBinding.imageThumb,
            4 * parent.resources.displayMetrics.density
        )

        viewHolder.viewBinding.imageThumb.scaleType = ImageView.ScaleType.CENTER_CROP

        // The position is read when the tap happens, not at bind time, so the callback gets the
        // row's current place; a tap on a position with no item is ignored.
        viewHolder.viewBinding.imageThumb.setOnClickListener {
            val item = this.getItem(viewHolder.layoutPosition)
            if (item != null) {
                this.onClickItem.invoke(viewHolder.layoutPosition, item)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(
        viewHolder: EditImageSelectedViewHolder,
        position: Int
    ) {
        // A position with no item leaves the row's views as they are.
        val mediaFile = this.getItem(position) ?: return

        val resources = viewHolder.itemView.resources

        // This is 52 dp rounded to whole pixels: at density 2.625, 136.5 + 0.5 truncates to 137.
        val fixWidth = (52f * resources.displayMetrics.density + 0.5f).toInt()

        val viewBinding = viewHolder.viewBinding

        // Only the image currently being edited shows the focus mark
        viewBinding.focusMark.visibility =
            if (this.currentImage == mediaFile) View.VISIBLE else View.INVISIBLE

        // The thumbnail is loaded from the internal cache's URI, sized to the 52 dp square, and
        // shows a failure drawable when it cannot load.
        ImageLoader.with(
            viewBinding.imageThumb
        )
            .load(InternalCacheMgr.getActualImageFileUri(mediaFile))
            .failureImage(
                ContextCompat.getDrawable(
                    viewBinding.imageThumb.context,
                    R.drawable.media_store_image_failure
                )
            )
            .resize(fixWidth, fixWidth)
            .show()
    }
}
