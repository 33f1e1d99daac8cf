/*
 * Shows the new-supplier task guide: a title, a horizontal row of nodes, and below it the tasks of
 * the highlighted node. bindData stores the task and builds a node adapter. It then wires node
 * clicks so they move the highlight and post a NodeTaskRefreshRunnable for that position. The task
 * views and adapter are public vars so code that receives this view can fill the lower list.
 */
package com.ralsavex.zztong.mvp.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.main.click.NodeTaskRefreshRunnable
import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.zztong.R
import com.ralsavex.zztong.mvp.main.adapter.TaskDetailAdapter
import com.ralsavex.zztong.mvp.main.adapter.TaskNodeAdapter
import com.ralsavex.zztong.mvp.main.bean.NewSupplierTask

/**
 * 新商家任务：横向节点列表，点选节点后在下方列出该节点的任务
 */
class NewSupplierTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * This is the last value given to bindData, and it may be null.
     */
    var supplierTask: NewSupplierTask? = null
    var taskLayout: View? = null
    var taskRecyclerView: RecyclerView? = null
    var taskAdapter: TaskDetailAdapter? = null
    private val tvTitle: TextView
    private val rvNode: RecyclerView
    private var nodeAdapter: TaskNodeAdapter? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_new_supplier_task, this, true)
        tvTitle = requireViewById(R.id.tv_title)
        rvNode = requireViewById(R.id.rv_node)
        rvNode.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        taskLayout = requireViewById(R.id.ll_task)
        // The task list uses a vertical LinearLayoutManager with nested scrolling off, so it
        // expands to its full height inside the enclosing scroll.
        taskRecyclerView = requireViewById<RecyclerView>(R.id.rv_task).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
    }

    fun bindData(task: NewSupplierTask?) {
        supplierTask = task
        tvTitle.text = task?.guideTitle
        // A null task or null nodeList is passed straight to the adapter, and the title becomes
        // empty text.
        val adapter = TaskNodeAdapter(task?.nodeList)
        nodeAdapter = adapter
        rvNode.adapter = adapter
        // The highlight is computed before it is read below. Without this, the first posted
        // refresh could use a stale or default position.
        adapter.refreshHighlightedPosition()
        adapter.setOnItemClickListener { _, _, position ->
            adapter.highlightedPosition = position
            // notifyDataSetChanged redraws every node, so the old highlight is cleared and the new
            // one is drawn in one pass.
            adapter.notifyDataSetChanged()
            // The refresh is posted, not run inline, so it runs after the current click and redraw
            // have finished.
            post(NodeTaskRefreshRunnable(this, position))
        }
        // The initial refresh for the default node is also posted, so it runs after this view has
        // been laid out.
        post(NodeTaskRefreshRunnable(this, adapter.highlightedPosition))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
