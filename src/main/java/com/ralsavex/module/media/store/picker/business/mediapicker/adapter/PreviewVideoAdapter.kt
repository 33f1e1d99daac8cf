/*
 * Supplies one PreviewVideoDetailFragment per VideoFile in data for a ViewPager2. Item ids are the
 * hash of each file's URI from InternalCacheMgr, and containsItem checks ids against the current
 * list, so FragmentStateAdapter can match kept fragments to files after data changes. Every method
 * except containsItem first defers to PatchProxy when changeQuickRedirect is set.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.picker.business.mediapicker.fragment.PreviewVideoDetailFragment
import com.ralsavex.module.media.store.picker.common.InternalCacheMgr

class PreviewVideoAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null counts as an empty list; assigning this does not notify the adapter by itself.
     */
    var data: List<VideoFile>? = null

    override fun createFragment(position: Int): Fragment {
        if (changeQuickRedirect != null) {

            val proxy = PatchProxy.proxy(
                    arrayOf(position),
                    this,
                    changeQuickRedirect,
                    false,
                    4994,
                    arrayOf(Integer.TYPE),
                    Fragment::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as Fragment
            }

        }
        // When data is null, null is passed to create; a position past the end of the list throws.
        return PreviewVideoDetailFragment.create(
            data?.get(position),
        )
    }

    override fun getItemCount(): Int {
        if (changeQuickRedirect != null) {

            val proxy = PatchProxy.proxy(
                    emptyArray(),
                    this,
                    changeQuickRedirect,
                    false,
                    4992,
                    emptyArray(),
                    Integer.TYPE
            )
            if (proxy.isSupported) {
                return proxy.result as Int
            }

        }
        return data?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        if (changeQuickRedirect != null) {

            val proxy = PatchProxy.proxy(
                    arrayOf(position),
                    this,
                    changeQuickRedirect,
                    false,
                    4993,
                    arrayOf(Integer.TYPE),
                    java.lang.Long.TYPE
            )
            if (proxy.isSupported) {
                return proxy.result as Long
            }

        }
        // Out-of-range positions and null URIs give -1, e.g. an empty list yields -1 for position
        // 0.
        return data?.getOrNull(position)?.let { file ->
            InternalCacheMgr.getActualImageFileUri(file)?.hashCode()?.toLong()
        } ?: -1
    }

    override fun containsItem(itemId: Long): Boolean {
        // Recomputes every id in the list, so the cost grows with its length; null data means no
        // id is contained.
        return data?.indices?.any { getItemId(it) == itemId } == true
    }
}
