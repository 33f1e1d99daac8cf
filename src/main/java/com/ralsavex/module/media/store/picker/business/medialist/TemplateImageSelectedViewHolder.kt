package com.ralsavex.module.media.store.picker.business.medialist

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterTemplateImageSelectedBinding

/**
 * Holds the binding so the adapter reaches views without lookups.
 */
class TemplateImageSelectedViewHolder(
    val viewBinding: MediaStoreAdapterTemplateImageSelectedBinding
) : RecyclerView.ViewHolder(viewBinding.root)
