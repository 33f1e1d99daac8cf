/*
 * Keeps the generated binding of one selected-image row so the adapter reaches its views without
 * lookups.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterEditImageSelectedBinding

class EditImageSelectedViewHolder(
    val viewBinding: MediaStoreAdapterEditImageSelectedBinding
) : RecyclerView.ViewHolder(viewBinding.root)
