/*
 * Shows task progress nodes and picks one of three row layouts from each node's state: 2 is in
 * progress, 1 is locked, and any other value is completed. Each bind fills the node name and state
 * text, inflates one reward view per non-empty description, and shows the arrow only for
 * in-progress nodes. refreshHighlightedPosition records the last in-progress index and redraws the
 * list when that index changes, though convert itself does not read it.
 */
package com.ralsavex.zztong.mvp.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.bean.NodeItem

/**
 * 任务进度节点列表适配器
 * 支持 3 种状态：进行中(2) / 待完成(1) / 已完成(3)
 */
class TaskNodeAdapter(list: List<NodeItem>?) :
        BaseQuickAdapter<NodeItem, BaseViewHolder>(0, list) {

    /** 当前进行中节点的位置 */
    var highlightedPosition = 0

    override fun getItemViewType(position: Int): Int {
        // 根据节点状态返回对应的 viewType
        if (position < 0 || position >= (mData?.size ?: 0)) return VIEW_TYPE_COMPLETED
        val nodeState = mData?.get(position)?.nodeState
        return when (nodeState) {
            2 -> VIEW_TYPE_IN_PROCESS
            1 -> VIEW_TYPE_LOCKED
            else -> VIEW_TYPE_COMPLETED
        }
    }

    /**
     * Layout id 0 is given to the base class because each row's layout is chosen here from the
     * view type that getItemViewType returned.
     */
    override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
        // 多 ViewType 模式：根据 viewType 加载不同布局
        val layoutId = when (viewType) {
            VIEW_TYPE_IN_PROCESS -> R.layout.item_task_node_in_process
            VIEW_TYPE_LOCKED -> R.layout.item_task_node_locked
            else -> R.layout.item_task_node_completed
        }
        val view = android.view.LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder?, item: NodeItem?) {
        if (holder == null || item == null) return

        val tvNodeName: TextView? = holder.getView(R.id.tv_node_name)
        val llRewards: LinearLayout? = holder.getView(R.id.ll_rewards)
        val tvState: TextView? = holder.getView(R.id.tv_state)
        val ivBlueArrow: ImageView? = holder.getView(R.id.iv_blue_arrow)

        // 节点名称
        tvNodeName?.text = item.nodeName.orEmpty()

        // 动态填充奖励描述
        llRewards?.removeAllViews()
        val rewardDescList = item.nodeRewardDescList
        rewardDescList?.forEach { desc ->
            if (!desc.isNullOrEmpty()) {
                // 根据节点状态选择奖励描述布局
                val rewardLayoutId = when (item.nodeState) {
                    3 -> R.layout.item_task_reward_completed  // 已完成
                    2 -> R.layout.item_task_reward_in_process // 进行中
                    1 -> R.layout.item_task_reward_locked     // 未解锁
                    else -> R.layout.item_task_reward_completed
                }
                val rewardView = LayoutInflater.from(mContext)
                        .inflate(rewardLayoutId, llRewards, false)
                // 所有奖励描述布局都包含 tv_reward_desc
                val tvRewardDesc = rewardView.findViewById<TextView>(R.id.tv_reward_desc)
                tvRewardDesc?.text = desc
                llRewards?.addView(rewardView)
            }
        }

        // 状态文字
        tvState?.text = item.nodeStateName.orEmpty()

        // 蓝色箭头: 只在 nodeState == 2 (进行中) 时显示
        val showArrow = item.nodeState == 2
        ivBlueArrow?.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    /**
     * 根据最新数据刷新高亮位置
     */
    fun refreshHighlightedPosition() {
        if (mData.isEmpty()) return
        // A value of -1 means no in-progress node was found, so highlightedPosition keeps its old
        // value and nothing is redrawn.
        var newPos = -1
        // 取最后一个进行中的节点
        for (i in mData.indices) {
            if (mData[i]?.nodeState == 2) {
                newPos = i
            }
        }
        // For states [3, 2, 2, 1] newPos is 2, and if highlightedPosition was already 2 no refresh
        // happens. Because the initial value is 0, a fresh adapter whose only in-progress node is
        // the first one triggers no refresh.
        if (newPos >= 0 && newPos != highlightedPosition) {
            highlightedPosition = newPos
            notifyDataSetChanged()
        }
    }

    companion object {
        /** 进行中节点 ViewType */
        private const val VIEW_TYPE_IN_PROCESS = 2
        /** 待完成（未解锁）节点 ViewType */
        private const val VIEW_TYPE_LOCKED = 1
        /** 已完成节点 ViewType */
        private const val VIEW_TYPE_COMPLETED = 3
    }
}
