/*
 * Search result list that flattens the tool tree, showing each tool with its group path and no
 * indent.
 */
package com.ralsavex.zzkit.core.ui

import android.content.Context
import com.ralsavex.zzkit.core.kit.AbsWelsaTix

/**
 * 搜索结果列表：平铺展示，名称前带上所在分组的路径
 */
class WelsaTixSearchAdapter(context: Context) : WelsaTixAdapter(context) {

    override fun bindText(holder: BaseViewHolder, item: AbsWelsaTix) {
        val groupName = item.groupName
        // For example, group "Net" and tool "Proxy" show as "Net->Proxy"; a null or empty group
        // shows only the tool name.
        holder.nameView.text = if (groupName.isNullOrEmpty()) item.name else groupName + "->" + item.name
        holder.setIndent(0)
    }
}
