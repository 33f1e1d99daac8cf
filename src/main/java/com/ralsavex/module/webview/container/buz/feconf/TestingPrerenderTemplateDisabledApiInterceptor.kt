/*
 * In debug builds, this stops a prerender-template container from calling a native API that the
 * front-end config marks as disabled, and shows a blocking dialog over the top activity instead.
 * shouldIntercept checks the build, the container type and the config in that order, then builds
 * the dialog through createContentView. It returns true only after the dialog is shown, so the
 * caller can skip the call. The dialog stays open until one of its two buttons is pressed; the
 * second button also copies the page url to the clipboard.
 */
package com.ralsavex.module.webview.container.buz.feconf

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost
import com.ralsavex.module.webview.lib.webcontainer.R

/**
 * <p>
 * 测试环境下，拦截预渲染模版中被禁用的 API 调用，并弹窗提示业务方进行调整
 *
 */
@NBSInstrumented
internal object TestingPrerenderTemplateDisabledApiInterceptor {

    /**
     * 判断是否需要拦截指定的 API 调用，如果需要拦截，SDK 中会弹窗提示，并禁止交互
     * 只有在测试环境才会禁止预渲染模板环境接口交互
     */
    fun shouldIntercept(jsContainer: JsContainerHost?, url: String?, nativeApi: String?): Boolean {
        // Release builds return here, before the container or config is checked, so interception
        // never happens outside debug.
        if (!WebContainer.isDebug()) {
            return false
        }
        // 预渲染模版容器调用了被禁用的接口
        if (jsContainer is TestingPrerenderTemplateDisabledApiContainerHost &&
            FeConfigManager.isPrerenderTemplateDisabledApi(nativeApi)) {
            // The dialog needs an activity window; with no top activity the call is not
            // intercepted and goes ahead without any prompt.
            val currentActivity: Activity = UtilExport.APP.getTopActivity()
                ?: return false
            val dialog = Dialog(currentActivity, R.style.webcontainer_base_dialog_theme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches are both blocked, so only the two buttons can
            // dismiss the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOwnerActivity(currentActivity)
            dialog.setContentView(
                createContentView(
                    context = currentActivity,
                    title = "预渲染模版 API 禁用提示",
                    content = "在预渲染模版渲染过程中，禁止调用 $nativeApi 接口，请联系 $url 业务方进行调整",
                    buttonTitles = listOf("知道了", "复制业务方链接"),
                    leftButtonClickListener = View.OnClickListener {
                        AutoTrackClick.autoTrackOnClick(it)
                        dialog.dismiss()
                    },
                    rightButtonClickListener = View.OnClickListener {
                        AutoTrackClick.autoTrackOnClick(it)
                        // Any exception from the clipboard service or the toast is swallowed, so
                        // the dismiss below still runs.
                        runCatching {
                            val clipboardManager =
                                dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                            clipboardManager?.setPrimaryClip(ClipData.newPlainText(null, url))
                            Toast.makeText(currentActivity, "复制成功", Toast.LENGTH_SHORT).show()
                        }
                        dialog.dismiss()
                    },
                ),
            )
            dialog.show()
            // True tells the caller that the API call was blocked and the prompt was shown.
            return true
        }
        return false
    }

    @Suppress("SameParameterValue")
    @SuppressLint("InflateParams")
    private fun createContentView(
        context: Context,
        title: String,
        content: String,
        buttonTitles: List<String>,
        leftButtonClickListener: View.OnClickListener?,
        rightButtonClickListener: View.OnClickListener?,
    ): View {
        val leftButtonPosition = 0
        val rightButtonPosition = 1
        // A single-button dialog shows the title at index 0 on the left button.
        val fontBoldButtonPosition = leftButtonPosition
        val contentView = LayoutInflater.from(context).inflate(R.layout.webcontainer_dialog_common, null, false)
        // The non-null assertions throw if the inflated layout lacks one of these ids.
        contentView.findViewById<TextView>(R.id.webcontainer_dialog_title_text)!!.text = title
        contentView.findViewById<TextView>(R.id.webcontainer_dialog_content_text)!!.text = content
        // 隐藏关闭按钮
        contentView.findViewById<View>(R.id.webcontainer_dialog_close_btn)!!.visibility = View.GONE
        // 底部按钮
        val leftButton = contentView.findViewById<TextView>(R.id.webcontainer_dialog_operate_one_btn)!!
        val rightButton = contentView.findViewById<TextView>(R.id.webcontainer_dialog_operate_two_btn)!!
        // 配置底部按钮
        when (buttonTitles.size) {
            1 -> {
                // With one title, the right button and the middle divider are hidden, and the left
                // button takes the full-width bottom background.
                rightButton.visibility = View.GONE
                leftButton.text = buttonTitles[fontBoldButtonPosition]
                leftButton.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                contentView.findViewById<View>(R.id.webcontainer_dialog_btn_middle_divider)!!.visibility = View.GONE
            }
            2 -> {
                leftButton.text = buttonTitles[leftButtonPosition]
                rightButton.text = buttonTitles[rightButtonPosition]
            }
        }
        // Listeners are attached even to a hidden button; a null listener leaves that button
        // without a click handler.
        leftButton.setOnClickListener(leftButtonClickListener)
        rightButton.setOnClickListener(rightButtonClickListener)
        return contentView
    }
}
