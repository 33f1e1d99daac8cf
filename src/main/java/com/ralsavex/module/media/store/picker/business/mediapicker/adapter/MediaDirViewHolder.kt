/*
 * Keeps the generated binding of one directory row so MediaDirAdapter can reach its views
 * directly.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterMediaDirBinding

class MediaDirViewHolder(
    val viewBinding: MediaStoreAdapterMediaDirBinding
) : RecyclerView.ViewHolder(viewBinding.root)
