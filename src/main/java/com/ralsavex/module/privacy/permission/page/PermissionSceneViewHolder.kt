/*
 * Holds one scene row's views and wires its switch to the adapter's position-based callbacks. Only
 * touch-driven changes are reported, and the adapter is asked first whether a touch may change the
 * switch.
 */
package com.ralsavex.module.privacy.permission.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.common.PrivacySwitchView

internal class PermissionSceneViewHolder(
    itemView: View,
    onCheckedChangeListener: (Int, Boolean) -> Unit,
    onInterceptListener: (Int) -> Boolean
) : RecyclerView.ViewHolder(itemView) {
    val line: View? = itemView?.findViewById(R.id.permission_line)
    val name: TextView? = itemView?.findViewById(R.id.permission_name)
    val description: TextView? = itemView?.findViewById(R.id.permission_description)
    val switch: PrivacySwitchView? = itemView?.findViewById(R.id.permission_switch)

    init {
        switch?.setOnCheckedChangeListener2(object : PrivacySwitchView.OnCheckedChangeListener2 {
            override fun onSwitchStateChange(isChecked: Boolean, isTouch: Boolean) {
                // Programmatic changes, such as setting state while binding, report isTouch false
                // and are ignored.
                if (isTouch) {
                    onCheckedChangeListener(layoutPosition, isChecked)
                }
            }

            override fun onSwitchStateChangeBeforeByTouch(): Boolean {
                // layoutPosition is read at event time, so a recycled holder reports its current
                // row; the Boolean is returned to PrivacySwitchView.
                return onInterceptListener(layoutPosition)
            }

        })
    }
}
