package com.ralsavex.module.webview.container.buz.bridge

import android.content.Intent

/**
 * [android.app.Activity]#onActivityResult
 */
interface IOnActivityResult {
    /**
     * 接收[android.app.Activity]的onActivityResult结果
     *
     * @param requestCode Int 请求码
     * @param resultCode Int 结果码
     * @param intent Intent? 返回的数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
