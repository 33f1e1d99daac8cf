/*
 * Lists media directories, each with a cover thumbnail, and forwards taps to an optional listener.
 * onCreateViewHolder inflates the row, sets crop scaling and rounded cover corners, and attaches
 * one shared click listener. onBindViewHolder hands the directory to the row binding and then
 * loads or clears its cover.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralsavex.module.media.store.base.MediaDir
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.MediaStoreOnItemClickListener
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListAdapter
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaDirBinding

class MediaDirAdapter(
    private val onItemClickListener: MediaStoreOnItemClickListener<MediaDir, MediaDirViewHolder>?
) : ObservableListAdapter<MediaDir, MediaDirViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MediaDirViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = MediaDirViewHolder(
            DataBindingUtil.inflate<MediaStoreAdapterMediaDirBinding>(
                inflater,
                R.layout.media_store_adapter_media_dir,
                parent,
                false
            )
        )

        // One listener serves both the count view and the container. It reads the position at tap
        // time and passes the item exactly as getItem returns it, so a listener must handle a
        // missing item; with no listener set, taps do nothing.
        val clickListener = View.OnClickListener {
            this.onItemClickListener?.onItemClick(
                viewHolder.layoutPosition,
                this.getItem(viewHolder.layoutPosition),
                viewHolder
            )
        }

        viewHolder.viewBinding.mediaDirCover.scaleType = ImageView.ScaleType.CENTER_CROP
        viewHolder.viewBinding.mediaDirCount.setOnClickListener(clickListener)
        viewHolder.viewBinding.mediaDirContainer.setOnClickListener(clickListener)

        // The radius is 4 dp in pixels, e.g. 12 px at density 3.0.
        MediaStoreViewUtils.setRoundRect(
            viewHolder.viewBinding.mediaDirCover,
            4 * parent.resources.displayMetrics.density
        )

        return viewHolder
    }

    override fun onBindViewHolder(
        viewHolder: MediaDirViewHolder,
        position: Int
    ) {
        // Nothing is bound when the position has no item.
        val item = this.getItem(position) ?: return

        val resources = viewHolder.itemView.resources

        // This is 48 dp in whole pixels: at density 2.0, 96 + 0.5 truncates to 96.
        val fixWidth = (48f * resources.displayMetrics.density + 0.5f).toInt()

        val viewBinding = viewHolder.viewBinding

        // Gives the directory to the binding as its mediaDir variable.
        viewBinding.mediaDir = item
        val cover = item.cover
        // Clearing the image stops a recycled row from keeping the previous directory's cover.
        if (cover == null) {
            viewBinding.mediaDirCover.setImageDrawable(null)
        } else {
            // The cover is loaded from the internal cache's URI, scaled to the 48 dp square, with
            // a failure drawable when it cannot be shown.
            ImageLoader.with(
                viewBinding.mediaDirCover
            )
                .load(InternalCacheMgr.getActualImageFileUri(cover))
                .failureImage(
                    ContextCompat.getDrawable(
                        viewBinding.mediaDirCover.context,
                        R.drawable.media_store_image_failure
                    )
                )
                .resize(fixWidth, fixWidth)
                .show()
        }
    }
}
