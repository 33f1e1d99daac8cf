/*
 * Supplies ViewPager2 with one preview fragment for each MediaFile in data. The id of each page is
 * the hash of the item's image URI. Every id that is handed out is recorded, so containsItem can
 * tell FragmentStateAdapter which saved fragments still belong to it.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr

class PreviewImageAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Set by the caller, and a null list gives zero pages.
     */
    var data: List<MediaFile>? = null
    // Ids handed out by getItemId, checked by containsItem
    private val itemIds = HashSet<Long>()
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return PreviewImageDetailFragment.create(data?.get(position))
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // A position with no item, or an item with no URI, gets -1, so all such positions share
        // one id.
        val id = data?.getOrNull(position)?.let {
            InternalCacheMgr.getActualImageFileUri(it)?.hashCode()?.toLong()
        } ?: -1L
        // Ids are only ever added to the set and never removed.
        itemIds.add(id)
        return id
    }
}
