/*
 * Opens a task row's jumpUrl on tap. Past the PatchProxy check, it records the auto-track click,
 * skips rows with no URL and reports a ZPM click. It then routes via ZzTongRouteUtil with the
 * adapter's context.
 */
package app.main.tools

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.ZzTongRouteUtil
import com.ralsavex.zztong.mvp.main.adapter.TaskDetailAdapter
import com.ralsavex.zztong.mvp.main.bean.TaskItemDetail
import com.ralsavex.zztong.zpm.ZpmTrackHelper

class TaskDetailClickListener(
    val item: TaskItemDetail,
    val holder: BaseViewHolder,
    val adapter: TaskDetailAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each return is preceded by onClickEventExit, keeping enter and exit paired.
        NBSActionInstrumentation.onClickEventEnter(v)
        val patchArg = arrayOfNulls<Any>(4)
        patchArg[0] = item
        patchArg[1] = holder
        patchArg[2] = adapter
        patchArg[3] = v
        val paramsTypes = arrayOfNulls<Class<*>>(4)
        paramsTypes[0] = TaskItemDetail::class.java
        paramsTypes[1] = BaseViewHolder::class.java
        paramsTypes[2] = TaskDetailAdapter::class.java
        paramsTypes[3] = View::class.java
        if (PatchProxy.proxy(patchArg, null, TaskDetailAdapter.changeQuickRedirect, true, 16664, paramsTypes, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        val url = item.jumpUrl
        // A null or empty jumpUrl, such as "", ends the tap before tracking; past this check url
        // is non-null.
        if (url.isNullOrEmpty()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }

        // ZPM 埋点
        ZpmTrackHelper.trackClick(
            "W6640",
            "102",
            holder.adapterPosition,
            item.btnText
        )

        // The ZPM call above differs from MainToolClickListener's only in its "102" code and
        // btnText label; adapterPosition may be -1 for an unbound row.
        ZzTongRouteUtil.navigateToRoute(adapter.mContext, url)
        NBSActionInstrumentation.onClickEventExit()
    }
}
