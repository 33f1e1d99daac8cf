/*
 * Receives the slide captcha outcome from the web page, returns it as the host activity's result,
 * and closes that activity. The tip, session id and token go into the result Intent as extras. The
 * isSuccess flag chooses the result code.
 */
package com.ralsavex.zztong.abilitys

import android.content.Intent
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

/**
 * 滑块api
 */
@AbilityGroupForWeb
class SlideCaptchaAbility : AbilityForWeb() {
    private val TAG = "SlideCaptchaAbility"
    /**
     * All fields are nullable strings, so any value the page leaves out is put into the Intent as
     * null.
     */
    data class SlideResultParams (
        val isSuccess:String?,
        val tip:String?,
        val sessionid:String?,
        val successtoken:String?
    ) : InvokeParam()

    @AbilityMethodForWeb(param = SlideResultParams::class)
    fun notifySlideResult(req: WebViewReq<SlideResultParams>){
        hostActivity?.let {
            ZLog.logMessage("$TAG SlideResultParamsV2-->${req.data}")
            val dataIntent = Intent()
            dataIntent.putExtra("extra_tip",req.data.tip)
            dataIntent.putExtra("extra_session_id",req.data.sessionid)
            dataIntent.putExtra("extra_success_token",req.data.successtoken)
            // Only the exact string "1" gives result code 1. Any other value, including null,
            // gives code 2 with the same extras.
            if("1" == req.data.isSuccess){
                it.setResult(1,dataIntent)
            }else{
                it.setResult(2,dataIntent)
            }
            // finish comes after setResult so that the caller receives the chosen code and data.
            it.finish()
        }

        /**
         * This runs even without a host activity, so the page is always answered, with no
         * arguments.
         */
        req.complete()
    }
}
