/*
 * Fetches the investment-promotion link through the login service's HTTP API, optionally behind a
 * loading dialog, and reports the outcome to a callback that may be null. The success path goes to
 * InvestmentLinkConsumer, and the error path is handled inline.
 */
package com.ralsavex.zztong.mvp.login.info

import com.meituan.robust.ChangeQuickRedirect
import android.annotation.SuppressLint
import android.content.Context
import app.investment.InvestmentLinkConsumer
import com.obralix.zljutils.ZljUtils
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoaderTransformer
import com.ralsavex.zztong.mvp.common.dialog.ProgressBarDialog
import com.ralsavex.zztong.mvp.login.presenter.service.LoginService

object InvestmentPromotionInfo {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    @JvmField
    var promotionUrl = ""

    /**
     * 获取招商链接
     */
    @SuppressLint("CheckResult")
    fun netGetUrl(context: Context, needShowLoading: Boolean, callback: NetCallback?) {
        // The dialog is built even when it is not shown, because both the success consumer and the
        // error handler are handed this one instance to dismiss.
        val loadingView = ProgressBarDialog(context, false)
        if (needShowLoading) {
            loadingView.show()
        }
        // The returned subscription is not kept, and the response passes through
        // RxObservableLoaderTransformer before either handler sees it.
        HttpServicesFactory.getInstance()
            .getService(LoginService::class.java).getAppClueRouteUrl().compose(RxObservableLoaderTransformer())
            .subscribe(InvestmentLinkConsumer(loadingView, callback), {
                loadingView.dismiss()
                // With a null callback, a failure only dismisses the dialog and writes the error
                // log.
                callback?.onFailed()
                ZljUtils.getLogUtil().e("InvestmentPromotionInfo", "获取招商链接异常")
            })
    }


    interface NetCallback {
        fun onSuccess()
        fun onFailed()
    }
}
