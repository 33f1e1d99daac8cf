/*
 * Exposes two web bridge calls that read and write the referral page data kept in
 * PageInfoManager's shared state. The read call may first open a page record for the host
 * activity's page id. It then takes the previous or current page info and returns five referral
 * fields as strings. The write call pushes four values from the page into the last page's params,
 * tagged with the JS source. When the container host is a
 * TestingPrerenderTemplateDisabledApiContainerHost, neither call touches PageInfoManager.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import android.util.Log
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.zpm.ZPMUtils
import com.ralsavex.zpm.manager.PageInfoManager

@AbilityGroupForWeb
class ZPMRefAbility : AbilityForWeb() {

    private val TAG = "ZPMRefAbility"

    @AbilityMethodForWeb
    fun getWebViewRefParams(req: NMReq<InvokeParam>?) {
        // A host of the testing type gets code "-1" and no map at all.
        if (jsContainerHost !is TestingPrerenderTemplateDisabledApiContainerHost) {
            //获取 webContainer 实例的参数作为from参数
            val hashMap = HashMap<String, String>()
            val activity = hostActivity
            // refPageId is null when there is no host activity or ZPMUtils returns none, and that
            // case selects currentPageInfo below instead of previousPageInfo.
            val refPageId = if (activity != null) {
                ZPMUtils.getPageIdFromActivity(activity)
            } else {
                null
            }
            if (refPageId != null) {
                if (jsContainerHost !is TestingPrerenderTemplateDisabledApiContainerHost) {
                    val hostActivity = hostActivity
                    // The page record is opened only while the container is visible, passing the
                    // host fragment when there is one and the activity otherwise.
                    if (hostActivity != null && webContainer.isVisible()) {
                        hostFragment?.let {
                            PageInfoManager.openPage(refPageId, true, it)
                        } ?: PageInfoManager.openPage(refPageId, true, hostActivity)
                    }
                }
                // When a page id was found, previousPageInfo becomes the referrer; `also` only
                // logs it and hands the same value on.
                PageInfoManager.previousPageInfo.also {
                    Log.i(TAG, "getWebViewRefParams: ${PageInfoManager.previousPageInfo}")
                }
            } else {
                PageInfoManager.currentPageInfo.also {
                    Log.i(TAG, "getWebViewRefParams: ${PageInfoManager.currentPageInfo}")
                }
            }.apply {
                hashMap.put("refpagetype", this?.pageId.orEmpty())
                hashMap.put("refsubpageID", this?.subpageID.orEmpty())
                hashMap.put("refsortId", this?.sortId.orEmpty())
                hashMap.put("refsectionId", this?.sectionId.orEmpty())
                hashMap.put("refpagequery", this?.pagequery.orEmpty())
            }

            // A null req means the result is built but never reported back.
            req?.complete("0", "获取成功", hashMap)
        } else {
            req?.complete("-1", "获取失败")
        }
    }

    @AbilityMethodForWeb(param = WebViewParams::class)
    fun setWebViewParams(req: NMReq<WebViewParams>?) {
        //设置 webContainer 实例的参数
        if (req != null) {
            // For the testing host the write is skipped, but the request is still completed with
            // "0" below.
            if (jsContainerHost !is TestingPrerenderTemplateDisabledApiContainerHost) {
                PageInfoManager.updateLastPageParams(
                    req.data.subpageID,
                    req.data.sortId,
                    req.data.sectionId,
                    req.data.pagequery,
                    PageInfoManager.PageInfo.Source.JS
                )
            }
        }
        // Completes with "0" whether or not the params were written.
        req?.complete("0")
    }

    /**
     * Every field is nullable and is passed unchanged to updateLastPageParams.
     */
    data class WebViewParams(
        val subpageID: String?,
        val sortId: String?,
        val sectionId: String?,
        val pagequery: String?,
    ) : InvokeParam()

}
