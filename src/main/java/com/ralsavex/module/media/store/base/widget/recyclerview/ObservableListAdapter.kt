/*
 * Base RecyclerView adapter that mirrors an ObservableArrayList. A subclass registers
 * dataChangedCallback on the list, and each callback stores the sending list in data and then
 * sends the matching notify call. getItem and getItemCount then read that list, while subclasses
 * create and bind the view holders.
 */
package com.ralsavex.module.media.store.base.widget.recyclerview

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * 监听{@link ObservableList}的数据变化的通知
 * 提供{@link ObservableList#OnListChangedCallback}的整合
 * 减少{@link ObservableList}数据变化的处理
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class ObservableListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 真正存储数据的列表
     */
    var data: List<T>? = null

    /**
     * {@link ObservableList}的数据变化回调，收到回调后重新设置数据
     */
    val dataChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged(sender: ObservableArrayList<T>?) {
            // Storing the sender before notifying makes the adapter read the same list that
            // reported the change. A null sender clears data, which drops the count to zero.
            data = sender
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            data = sender
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            data = sender
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            data = sender
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            data = sender
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    /**
     * Returns null instead of throwing for a position outside the list or when data is null. For
     * example, position 5 on a 3-item list yields null.
     */
    fun getItem(position: Int): T? {
        return data?.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
