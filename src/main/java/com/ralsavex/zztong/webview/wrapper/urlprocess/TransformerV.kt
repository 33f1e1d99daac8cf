/*
 * Appends a "zzv" query parameter carrying appVersion from WebViewCommonViewModel, as the step
 * that runs after TransformerTT in WebViewUrlProcessingLine. transformUrl does the work.
 * transformUrlForFragment defers to the UrlTransformer default, which drops the fragment and calls
 * transformUrl. Each method first asks PatchProxy and returns its result when isSupported is true.
 */
package com.ralsavex.zztong.webview.wrapper.urlprocess

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zztong.webview.wrapper.data.WebViewCommonViewModel
import com.ralsavex.zztong.webview.wrapper.urlprocess.WebViewUrlProcessingLine.UrlTransformer

/**
 * 用于处理 url 包含 v 参数相关业务
 */
class TransformerV : UrlTransformer {
    override fun transformUrl(url: String, viewModelProvider: ViewModelProvider): String {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(url, viewModelProvider),
            this, changeQuickRedirect, false, 17359,
            arrayOf(String::class.java, ViewModelProvider::class.java),
            String::class.java
        )
        if (param.isSupported) {
            return param.result as String
        }
        val viewModel: WebViewCommonViewModel =
            viewModelProvider.get(WebViewCommonViewModel::class.java)
        val appVersion: String = viewModel.appVersion
        // An empty appVersion leaves the URL as it was, so no empty zzv value is added.
        if (appVersion.isEmpty()) {
            return url
        }
        return UtilExport.URI.addUrlParams(url, "zzv", appVersion)
    }

    override fun transformUrlForFragment(
        fragment: Fragment,
        url: String,
        viewModelProvider: ViewModelProvider,
    ): String {
        // Follows the same order as transformUrl: a supported PatchProxy result wins, and
        // otherwise the interface default runs.
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(fragment, url, viewModelProvider),
            this, changeQuickRedirect, false, 17360,
            arrayOf(Fragment::class.java, String::class.java, ViewModelProvider::class.java),
            String::class.java
        )
        if (param.isSupported) {
            return param.result as String
        }
        return super.transformUrlForFragment(fragment, url, viewModelProvider)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
