/*
 * Shows the comprehensive description dialog when the category score area is tapped. The score
 * view's context must be an AppCompatActivity for its fragment manager to be found. Otherwise
 * nothing is shown, though click tracking and the instrumentation exit still run.
 */
package mine.view.click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.mine.fragment.CateSourceInfoFragment
import com.ralsavex.zztong.mvp.mine.view.CategoryScoreView

/**
 * 点击展示综合描述弹窗
 */
class CategoryScoreClickListener(private val view:CategoryScoreView) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(view, v),
                        null,
                        CategoryScoreView.changeQuickRedirect,
                        true,
                        17163,
                        arrayOf(
                                CategoryScoreView::class.java,
                                View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // The safe cast gives null for any other kind of context, so the run block below is
        // skipped instead of throwing.
        val fragmentActivity =view.context as? AppCompatActivity
        val fragmentManager = fragmentActivity?.supportFragmentManager
        fragmentManager?.run {
            val cateSourceMaskFragment =
                    CateSourceInfoFragment.newInstance(view.categorySource?.comprehensiveDesc ?: "")

            // The dialog is added through the activity's fragment manager under this tag.
            cateSourceMaskFragment.show(
                this,
                "CateSourceMaskFragment"
            )
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
