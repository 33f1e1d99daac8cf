/*
 * Holds one data-bound media cell so the adapter can reach its views through viewBinding.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaFileBinding

class MediaFileViewHolder(
    val viewBinding: MediaStoreAdapterMediaFileBinding
) : RecyclerView.ViewHolder(viewBinding.root)
