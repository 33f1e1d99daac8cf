/*
 * Appends a "tt" query parameter carrying the uniqueId from WebViewCommonViewModel, as one step
 * run by WebViewUrlProcessingLine. transformUrl does the work. transformUrlForFragment defers to
 * the UrlTransformer default, which ignores the fragment and calls transformUrl. Both methods
 * first ask PatchProxy and return its result whenever it reports isSupported.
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
 * 用于处理 url 包含 tt 参数相关业务
 */
class TransformerTT : UrlTransformer {
    override fun transformUrl(url: String, viewModelProvider: ViewModelProvider): String {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(url, viewModelProvider),
            this, changeQuickRedirect, false, 17357,
            arrayOf(String::class.java, ViewModelProvider::class.java),
            String::class.java
        )
        if (param.isSupported) {
            return param.result as String
        }
        // When called through processUrl, the provider is scoped to the fragment, so TransformerV
        // reads this same ViewModel instance.
        val viewModel: WebViewCommonViewModel =
            viewModelProvider.get(WebViewCommonViewModel::class.java)
        val value: String = viewModel.uniqueId
        // An empty uniqueId returns the URL untouched instead of adding an empty tt value.
        if (value.isEmpty()) {
            return url
        }
        return UtilExport.URI.addUrlParams(url, "tt", value)
    }

    override fun transformUrlForFragment(
        fragment: Fragment,
        url: String,
        viewModelProvider: ViewModelProvider,
    ): String {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOf(fragment, url, viewModelProvider),
            this, changeQuickRedirect, false, 17358,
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
