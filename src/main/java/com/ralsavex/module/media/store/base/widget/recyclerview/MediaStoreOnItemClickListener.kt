package com.ralsavex.module.media.store.base.widget.recyclerview

import androidx.annotation.RestrictTo

/**
 * Item点击事件，配合RecyclerView使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface MediaStoreOnItemClickListener<T, R> {
    /**
     * Item点击事件
     */
    fun onItemClick(position: Int, data: T?, viewHolder: R)
}
