/*
 * Shows one list row per permission group, built lazily on first use by passing every permission
 * from ZZPrivacyUsageScene to ZZPrivacyPermission.mergePermissionGroup. Each row displays its
 * group's first entry, and a tapped position becomes that position plus the whole group for the
 * caller's listener.
 */
package com.ralsavex.module.privacy.permission.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene

/**
 * 已注册权限列表的适配器类
 *
 */
class PermissionItemAdapter(
    onItemClickListener: (position: Int, permissions: List<PermissionDetail>) -> Unit
) : RecyclerView.Adapter<PermissionItemViewHolder>() {
    private val permissions: Array<List<PermissionDetail>> by lazy {
        ZZPrivacyPermission.mergePermissionGroup(ZZPrivacyUsageScene.allPermissions.toTypedArray())
    }
    /**
     * Built once and shared by every view holder, so holders pass only a position and the group
     * lookup happens at tap time.
     */
    private val onItemClick: (Int) -> Unit by lazy {
        {
            onItemClickListener(it, permissions[it])
        }
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onBindViewHolder(holder: PermissionItemViewHolder, position: Int) {
        // The divider is hidden only above the first row.
        holder.line?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        // first() expects every group to hold at least one entry.
        holder.name?.text = permissions[position].first().settingDesc
        holder.description?.text = permissions[position].first().description
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PermissionItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.privacy_adapter_permission_item, parent, false
        )

        return PermissionItemViewHolder(view, onItemClick)
    }

}
