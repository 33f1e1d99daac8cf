/*
 * Handles the network reply that carries a promotion link. It closes the loading dialog, then
 * either stores the link in the shared InvestmentPromotionInfo.promotionUrl and reports success,
 * or logs an error and reports failure. The callback is optional, so with a null one the result
 * only lands in the shared field.
 */
package app.investment

import com.obralix.zljutils.ZljUtils
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.info.InvestmentPromotionInfo
import io.reactivex.functions.Consumer

class InvestmentLinkConsumer(
    private val loadingDialog: ProgressBarDialog,
    private val callback: InvestmentPromotionInfo.NetCallback?,
): Consumer<Any> {
    override fun accept(t: Any) {
        // The cast runs before the patch check, so an emission that is not a BaseResponseBean
        // throws before any patch sees it.
        val result = t as BaseResponseBean<*>
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(loadingDialog, callback, result), null, InvestmentPromotionInfo.changeQuickRedirect,
                true, 16536,
                arrayOf<Class<*>?>(
                    ProgressBarDialog::class.java, InvestmentPromotionInfo.NetCallback::class.java,
                    BaseResponseBean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return

        loadingDialog.dismiss()
        if ((result.respData as CharSequence?).isNullOrEmpty()) {
            ZljUtils.getLogUtil().e("InvestmentPromotionInfo", "获取招商链接为空")
            callback?.onFailed()
        } else {
            // The link is stored before onSuccess runs, so the callback can already read it from
            // the shared field.
            InvestmentPromotionInfo.promotionUrl = result.respData as String
            ZljUtils.getLogUtil().d("InvestmentPromotionInfo", "获取招商链接成功")
            callback?.onSuccess()
        }
    }
}
