/*
 * Shows a prompt asking a merchant who has not finished onboarding to complete it, and opens the
 * onboarding web page when they confirm. showEntryDialog reads the header bean, checks the shared
 * hasShown flag, sets it, then builds and shows the dialog. The flag lives in this singleton, so
 * once set it blocks every later call until something assigns it false.
 */
package com.ralsavex.zztong.mvp.main.helper

import android.content.Context
import com.obralix.zljutils.ZljUtils
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.common.dialog.ZzBusinessDialog
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.webview.wrapper.router.RouteMap

object EntryDialogHelper {

    /**
     * Public and writable from outside; once true, showEntryDialog returns before building any
     * dialog.
     */
    var hasShown:Boolean = false

    fun showEntryDialog(context: Context, bean: HeaderInfoBean?) {
        bean?.let {
            // Goes on only when entryUrl is non-empty and isAlreadySettledInAgg is exactly "0";
            // null or any other string returns without showing anything.
            if (it.entryUrl.isNullOrEmpty() || it.isAlreadySettledInAgg != "0") {
                ZljUtils.getLogUtil().d("EntryDialogHelper", " it.entryUrl.isNullOrEmpty() || it.isAlreadySettledInAgg != false")
                return
            }

            // 如果之前弹窗已经弹过就不再弹
            if (hasShown) {
                ZljUtils.getLogUtil().d("EntryDialogHelper", " 入驻弹窗不弹 ")
                return
            }

            // Set before the dialog is built, so a second call arriving while the first dialog is
            // open also returns early. MainActivity resets it when it is created.
            hasShown = true

            // The dialog is shown inside apply, so the two cancelable settings below are applied
            // to a dialog that is already visible.
            val dialog = ZzBusinessDialog(context, "完成入驻流程弹窗").apply {
                confirmText = "前往入驻"
                cancelText = "取消"
                contentHeight = UtilExport.MATH.dp2px(40f)
                contentText = "当前商户尚未入驻成功，无法正常供货，请先完成入驻流程哦~"
                title = "完成入驻流程"
                callback = object : ZzBusinessDialog.ICallback {
                    override fun onConfirm(type: Int) {
                        ZljUtils.getLogUtil().d("EntryDialogHelper", " 入驻弹窗 onConfirm")
                        // Opens the web route with the bean's entryUrl as its url parameter.
                        ZZRouter.fromPage(RouteMap.WEB.instance)
                            .setJumpSource(16)
                            .putParams("url", it.entryUrl)
                            .navigation(context)
                    }

                    override fun onCancel(type: Int) {
                        ZljUtils.getLogUtil().d("EntryDialogHelper", " 入驻弹窗 onCancel")
                    }

                }
                show()
            }

            dialog.setCanceledOnTouchOutside(false)
            // With the line above, this makes the two buttons the only way to close the dialog;
            // back presses and outside taps are ignored.
            dialog.setCancelable(false)

        }
    }

}
