/*
 * Refreshes the task list for one node of a supplier task view. It looks up that node's task list
 * by position and then either hides the task layout or shows it with the tasks in a
 * TaskDetailAdapter.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.main.adapter.TaskDetailAdapter
import com.ralsavex.zztong.mvp.main.view.NewSupplierTaskView

class NodeTaskRefreshRunnable(val supplierTaskView: NewSupplierTaskView, val position: Int) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(supplierTaskView, position), null, NewSupplierTaskView.changeQuickRedirect, true, 16982, arrayOf(NewSupplierTaskView::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // A second patch check is made on the view instance with only the position, so a patch can
        // take over at either level before the refresh runs.
        if (PatchProxy.proxy(arrayOf(position), supplierTaskView, NewSupplierTaskView.changeQuickRedirect, false, 16979, arrayOf(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // getOrNull gives null for an index out of range, so a bad position, a missing
        // supplierTask or node list, or an empty task list all hide the layout; for example,
        // position 3 on a two-node list hides it.
        val tasks = supplierTaskView.supplierTask?.nodeList?.getOrNull(position)?.nodeTaskList
        if (tasks.isNullOrEmpty()) {
            supplierTaskView.taskLayout?.visibility = View.GONE
            return
        }
        supplierTaskView.taskLayout?.visibility = View.VISIBLE
        // The adapter is created on the first run and stored on the view, and later runs reuse it
        // through setNewData.
        if (supplierTaskView.taskAdapter == null) {
            val adapter = TaskDetailAdapter(tasks)
            supplierTaskView.taskAdapter = adapter
            supplierTaskView.taskRecyclerView?.adapter = adapter
        } else {
            supplierTaskView.taskAdapter?.setNewData(tasks)
        }
    }
}
