/*
 * Holds the divider, name and description views of one permission row, looked up once, and reports
 * each tap to the adapter's callback after the auto-track click call.
 */
package com.ralsavex.module.privacy.permission.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.privacy.permission.R

/**
 * 动态声明权限列表项的 ViewHolder
 */
class PermissionItemViewHolder(
    itemView: View, onItemClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    val line: View?
    val name: TextView?
    val description: TextView?

    init {
        line = itemView.findViewById(R.id.permission_line)
        name = itemView.findViewById(R.id.permission_name)
        description = itemView.findViewById(R.id.permission_description)
        itemView.setOnClickListener {
            AutoTrackClick.autoTrackOnClick(it)
            // layoutPosition is read at tap time, so it reflects the row's current place in the
            // list.
            onItemClick(layoutPosition)
        }
    }

}
