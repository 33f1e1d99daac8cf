/*
 * Shows the selected images as a strip of rounded, center-cropped thumbnails and marks the one
 * equal to currentImage. onCreateViewHolder builds each row once. It styles the thumbnail and
 * wires the tap and delete listeners, which look up the item when tapped and pass it with its
 * position to onClickItem or onClickItemDelete. onBindViewHolder only sets the focus mark and
 * loads the image through ImageLoader. Each method first checks changeQuickRedirect, and when
 * PatchProxy reports the call supported, it returns that result instead of running its own body.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreViewUtils
import com.ralsavex.module.media.store.base.widget.recyclerview.ObservableListAdapter
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.common.ImageLoader
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterPreviewImageSelectedBinding

/**
 * currentImage is read on each bind, so after it changes, the rows already on screen keep their
 * old mark until they are bound again.
 */
internal class PreviewImageSelectedAdapter(
    var currentImage: MediaFile? = null,
    private val onClickItem: (position: Int, imageFile: MediaFile) -> Unit,
    private val onClickItemDelete: (position: Int, imageFile: MediaFile) -> Unit,
) : ObservableListAdapter<MediaFile, PreviewImageSelectedViewHolder>() {

    /**
     * Stays null unless assigned from outside; while it is null, each method below runs its own
     * code.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageSelectedViewHolder {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                    arrayOf(parent, viewType),
                    this,
                    changeQuickRedirect,
                    false,
                    4986,
                    arrayOf(ViewGroup::class.java, Integer.TYPE),
                    PreviewImageSelectedViewHolder::class.java
            )

            if (proxy.isSupported) {
                return proxy.result as PreviewImageSelectedViewHolder
            }

        }
        val bindingView = DataBindingUtil.inflate<MediaStoreAdapterPreviewImageSelectedBinding>(
                LayoutInflater.from(parent.context),
                R.layout.media_store_adapter_preview_image_selected,
                parent,
                false,
        )
        val holder = PreviewImageSelectedViewHolder(bindingView)
        // The corner radius is 4 density-independent pixels converted to px, e.g. 12 px at density
        // 3.
        MediaStoreViewUtils.setRoundRect(holder.viewBinding.imageThumb, parent.resources.displayMetrics.density * 4)
        holder.viewBinding.imageThumb.scaleType = ImageView.ScaleType.CENTER_CROP
        // Listeners are attached once per holder, not on each bind, so they read
        // holder.layoutPosition at tap time to reach the row's current item; when getItem gives
        // null, no callback fires.
        holder.viewBinding.imageThumb.setOnClickListener {
            if (changeQuickRedirect != null) {

                // A supported redirect consumes the tap, skipping both the tracking call and
                // onClickItem.
                if (PatchProxy.proxy(
                                arrayOf(this, holder, it),
                                null,
                                changeQuickRedirect,
                                true,
                                4988,
                                arrayOf(
                                        PreviewImageSelectedAdapter::class.java,
                                        PreviewImageSelectedViewHolder::class.java,
                                        View::class.java
                                ),
                                Void.TYPE
                        ).isSupported
                ) {

                    return@setOnClickListener
                }

            }
            AutoTrackClick.autoTrackOnClick(it)
            getItem(holder.layoutPosition)?.let { onClickItem(holder.layoutPosition, it) }
        }
        // Uses the same lookup as the thumbnail tap; the adapter removes nothing itself and leaves
        // deletion to onClickItemDelete.
        holder.viewBinding.deleteIcon.setOnClickListener {
            if (changeQuickRedirect != null) {

                if (PatchProxy.proxy(
                                arrayOf(this, holder, it),
                                null,
                                changeQuickRedirect,
                                true,
                                4989,
                                arrayOf(
                                        PreviewImageSelectedAdapter::class.java,
                                        PreviewImageSelectedViewHolder::class.java,
                                        View::class.java
                                ),
                                Void.TYPE
                        ).isSupported
                ) {

                    return@setOnClickListener
                }

            }
            AutoTrackClick.autoTrackOnClick(it)
            getItem(holder.layoutPosition)?.let { onClickItemDelete(holder.layoutPosition, it) }
        }
        return holder

    }

    override fun onBindViewHolder(holder: PreviewImageSelectedViewHolder, position: Int) {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                    arrayOf(holder, position),
                    this,
                    changeQuickRedirect,
                    false,
                    4987,
                    arrayOf(PreviewImageSelectedViewHolder::class.java, Integer.TYPE),
                    Void.TYPE
            )

            if (proxy.isSupported) {
                return
            }

        }
        // A null item returns early and leaves the holder's previous mark and image as they were.
        val item = getItem(position) ?: return
        // 52 dp rounded to the nearest pixel, e.g. density 2.625 gives 136.5 + 0.5 = 137 px,
        // passed to resize as both width and height.
        val imageSize = (holder.itemView.resources.displayMetrics.density * 52 + 0.5f).toInt()
        holder.viewBinding.run {
            // The comparison uses equals; INVISIBLE rather than GONE keeps the mark's layout
            // space.
            focusMark.visibility = if (currentImage != item) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // Loads the URI that InternalCacheMgr gives for this item and shows the failure
            // drawable if loading fails.
            ImageLoader.with(imageThumb)
                    .load(InternalCacheMgr.getActualImageFileUri(item))
                    .failureImage(ContextCompat.getDrawable(imageThumb.context, R.drawable.media_store_image_failure))
                    .resize(imageSize, imageSize)
                    .show()
        }
    }


}
