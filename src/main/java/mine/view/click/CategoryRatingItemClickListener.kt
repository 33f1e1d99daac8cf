/*
 * Opens the web page for a tapped category rating item. It reads the item at the tapped position
 * from the rating adapter it was built with, not from the adapter passed to the callback. It then
 * routes to the web page with that item's detail url, using the score view's context. Only the
 * patch redirect check runs here, with no instrumentation bracket.
 */
package mine.view.click

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meituan.robust.PatchProxy
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.mvp.mine.adapter.CategoryRatingAdapter
import com.ralsavex.zztong.mvp.mine.view.CategoryScoreView
import com.ralsavex.zztong.webview.wrapper.router.RouteMap

/**
 * 分类评分项
 */
class CategoryRatingItemClickListener(private val adapter: CategoryRatingAdapter,
                                      private val view: CategoryScoreView) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View, position: Int) {
        // this.adapter is the captured rating adapter and adapter is the callback's parameter.
        // Both go to the redirect, along with the position as an Int.
        if (PatchProxy.proxy(arrayOf(this.adapter, view, adapter, v, position),
                        null,
                        CategoryScoreView.changeQuickRedirect,
                        true,
                        17164,
                        arrayOf(
                                CategoryRatingAdapter::class.java,
                                CategoryScoreView::class.java,
                                BaseQuickAdapter::class.java,
                                View::class.java,
                                Int::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }
        ZZRouter.fromPage(RouteMap.WEB.instance)
                .setJumpSource(16)
                .putParams("url", this.adapter.mData[position]?.cateDetailUrl)
                .navigation(view.context)
    }
}
