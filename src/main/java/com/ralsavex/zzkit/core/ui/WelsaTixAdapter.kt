/*
 * Shows a tree of kits as a flat RecyclerView list in which the children of each expanded group
 * follow their group directly, in depth-first order. setData and addItems build that flat list,
 * and getItemViewType maps each item's KitType to one of four row layouts. Clicking a group row
 * expands or collapses it by splicing its children into or out of items and sending the matching
 * range notifications. Clicking any other row runs the kit's action, and switch rows pass their
 * state changes back to the kit. Each bind of a non-group row calls the kit's init with its
 * current position.
 */
package com.ralsavex.zzkit.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.welsatix.listeners.SwitchViewClickListener

import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.core.kit.AbsWelsaTix
import com.ralsavex.zzkit.core.kit.BaseGroup
import com.ralsavex.zzkit.core.kit.KitType
import com.ralsavex.zzkit.core.view.SwitchView

open class WelsaTixAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<AbsWelsaTix> = ArrayList()

    // Positions whose kit has already received its init call
    val initializedPositions: MutableMap<Int, Int> = HashMap()

    /**
     * Recurses depth-first, so an expanded group's visible descendants sit right after it, in the
     * same order that countItems walks.
     */
    fun addItems(list: List<AbsWelsaTix>) {
        for (item: AbsWelsaTix in list) {
            items.add(item)
            if (item is BaseGroup && item.expanded) {
                addItems(item.getKits())
            }
        }
    }

    // Counts the item itself plus all visible descendants of an expanded group
    fun countItems(item: AbsWelsaTix?): Int {
        if (item == null) {
            return 0
        }
        var result = 1
        if (item is BaseGroup) {
            // Collapsed groups count only themselves; a nested group adds its own subtree only
            // while it is expanded.
            if (item.expanded && item.getKits().size > 0) {
                for (sub in item.getKits()) {
                    result += countItems(sub)
                }
            }
        }
        return result
    }

    /**
     * Left indent per tree level in pixels, taken from 15dp; at a density of 2.0 this is 30px.
     */
    var indentWidth: Int = (context.resources.displayMetrics.density * 15).toInt()

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        var nameView: TextView

        init {
            // The view ids differ per layout, but every row layout must contain this name view or
            // the not-null assertion throws.
            nameView = itemView.findViewById<TextView>(R.id.item_debug_kit_name)!!
            itemView.setOnClickListener(this)
        }

        fun setIndent(level: Int) {
            // Level 0 still gets one indent step: at 30px per step, level 0 pads 30px and level 2
            // pads 90px.
            itemView.setPadding((level + 1) * indentWidth, itemView.paddingTop,
                itemView.paddingRight, itemView.paddingBottom)
        }

        override fun onClick(v: View?) {
            val adapter = this@WelsaTixAdapter
            // adapterPosition is -1 (NO_POSITION) while the holder is being removed, so the click
            // is ignored then.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item: AbsWelsaTix? = adapter.items[position]
            item?.apply {
                if (item is BaseGroup) {
                    if (item.expanded) {
                        // The size is read before collapseGroup, because once expanded is false
                        // countItems returns 1. For an expanded group with three kits, one of them
                        // an expanded group with two kits, this gives 6 - 1 = 5 rows removed.
                        val subNum = adapter.countItems(item) - 1
                        adapter.collapseGroup(item)
                        // Rebinding the group row refreshes its icon's selected state.
                        adapter.notifyItemChanged(position)
                        adapter.notifyItemRangeRemoved(position + 1, subNum)
                    } else if (item.getKits().size > 0) {
                        // Inserts only the direct kits, so the range notified here matches what
                        // was added to items.
                        item.expanded = true
                        adapter.notifyItemChanged(position)
                        adapter.items.addAll(position + 1, item.getKits())
                        adapter.notifyItemRangeInserted(position + 1, item.getKits().size)
                    }
                } else {
                    item.onToolClick(adapter.context)
                    // Closing only works when the context is a WelsaTixActivity. Any other context
                    // stays open.
                    if (item.needCloseFloatWindowAfterClick() && adapter.context is WelsaTixActivity) {
                        adapter.context.finish()
                    }
                }
            }
        }
    }

    inner class GroupViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val iconView: ImageView

        init {
            iconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_group_icon)!!
        }
    }

    inner class SwitchViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val switchView: SwitchView
        val switchIconView: ImageView
        val groupNameView: TextView

        init {
            switchIconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_icon)!!
            switchView = itemView.findViewById<SwitchView>(R.id.item_debug_kit_switch)!!
            groupNameView = itemView.findViewById<TextView>(R.id.item_debug_kit_group)!!
            // Forwards the new state only when the row's kit has the SWITCH type.
            switchView.setOnCheckedChangeListener(object : SwitchView.OnCheckedChangeListener {
                override fun onSwitchStateChange(isChecked: Boolean) {
                    val adapter = this@WelsaTixAdapter
                    val position = layoutPosition
                    val item: AbsWelsaTix? = adapter.items[position]
                    if (item != null && item.type == KitType.SWITCH) {
                        item.onSwitchChanged(adapter.context, isChecked)
                    }
                }

                // Returns false for every touch.
                override fun onSwitchStateChangeBeforeByTouch(): Boolean = false
            })
            // Replaces the click listener that BaseViewHolder's init set on the row, because the
            // base init runs first, so row clicks go to SwitchViewClickListener and not to
            // onClick.
            itemView.setOnClickListener(SwitchViewClickListener(this))
        }
    }

    inner class MoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val moreIconView: ImageView
        val labelView: TextView

        init {
            moreIconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_icon)!!
            val arrowView = itemView.findViewById<View>(R.id.item_debug_kit_arrow) as ImageView
            labelView = itemView.findViewById<TextView>(R.id.item_debug_kit_group)!!
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: BaseViewHolder
        // viewType is a KitType ordinal from getItemViewType. TEXT and every other type, including
        // UNKNOW, get the plain text layout with a BaseViewHolder.
        if (viewType == KitType.GROUP.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.qa_item_layout_kit_group, parent, false)
            viewHolder = GroupViewHolder(inflate)
        } else if (viewType == KitType.MORE.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.qa_item_layout_kit_more, parent, false)
            viewHolder = MoreViewHolder(inflate)
        } else if (viewType == KitType.SWITCH.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.qa_item_layout_kit_switch, parent, false)
            viewHolder = SwitchViewHolder(inflate)
        } else if (viewType == KitType.TEXT.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.qa_item_layout_kit_text, parent, false)
            viewHolder = BaseViewHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.qa_item_layout_kit_text, parent, false)
            viewHolder = BaseViewHolder(inflate)
        }
        return viewHolder
    }

    open fun bindText(holder: BaseViewHolder, item: AbsWelsaTix) {
        val content = item.content
        // Shows content when it has text and falls back to name when content is null or empty.
        holder.nameView.text = if (content == null || content.isEmpty()) item.name else item.content
        holder.setIndent(item.level)
    }

    open fun bindGroup(holder: GroupViewHolder, kit: AbsWelsaTix) {
        val group = kit as BaseGroup
        // Counts direct kits only, so a group with three kits, one of which holds two more, reads
        // "name(3)".
        val groupTotal = group.getKits().size
        holder.nameView.text = group.name + "(" + groupTotal + ")"
        holder.iconView.isSelected = group.expanded
        holder.setIndent(group.level)
    }

    open fun bindMore(holder: MoreViewHolder, item: AbsWelsaTix) {
        bindText(holder, item)
        holder.moreIconView.setImageResource(item.iconRes)
        // Sets the same indent that bindText already set.
        holder.setIndent(item.level)
    }

    open fun bindSwitch(holder: SwitchViewHolder, item: AbsWelsaTix) {
        bindText(holder, item)
        holder.switchIconView.setImageResource(item.iconRes)
        // The switch state is reset from the kit on every bind, so a recycled row does not keep
        // the previous item's state.
        holder.switchView.isChecked = item.switchDefaultChecked()
        holder.setIndent(item.level)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BaseViewHolder
        val item = items[position] ?: return
        // Group rows return early and never reach init or initializedPositions.
        if (item.type == KitType.GROUP) {
            bindGroup(vh as GroupViewHolder, item)
            return
        }
        // init runs on every bind, so each kit holds the position it is bound at now, after any
        // expand, collapse or setData. The position map is never cleared.
        item.init(this, position)
        initializedPositions[position] = position
        if (item.type == KitType.MORE) {
            bindMore(vh as MoreViewHolder, item)
        } else if (item.type == KitType.SWITCH) {
            bindSwitch(vh as SwitchViewHolder, item)
        } else if (item.type == KitType.TEXT) {
            bindText(vh, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item: AbsWelsaTix = items[position]
        // A null type falls back to UNKNOW, which onCreateViewHolder treats as text.
        return (item.type ?: KitType.UNKNOW).ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<AbsWelsaTix>?) {
        // A null list leaves the current items as they are. This method does not notify the
        // RecyclerView.
        list ?: return
        items.clear()
        addItems(list)
    }

    // Removes the group's children (recursively collapsing nested groups) from the visible list
    fun collapseGroup(item: AbsWelsaTix) {
        if (item is BaseGroup) {
            item.expanded = false
            val subList: List<AbsWelsaTix> = item.getKits()
            // Removes every entry in items that equals one of the direct children. The recursion
            // then removes the children of nested expanded groups and marks those groups collapsed
            // as well.
            items.removeAll(subList.toSet())
            for (sub in subList) {
                collapseGroup(sub)
            }
        }
    }

}
