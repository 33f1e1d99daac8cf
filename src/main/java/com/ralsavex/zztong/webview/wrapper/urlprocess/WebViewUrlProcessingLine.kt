/*
 * Runs a fixed chain of URL transformers over a WebView URL, each of which may append a query
 * parameter drawn from a ViewModel. processUrl builds one ViewModelProvider for the fragment and
 * folds the URL through the list, so each transformer receives the previous one's output.
 * Implementations supply transformUrl. transformUrlForFragment is the entry processUrl calls, and
 * by default it drops the fragment and forwards to transformUrl.
 */
package com.ralsavex.zztong.webview.wrapper.urlprocess

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 用于处理所有的 url 拼接参数的业务
 */
class WebViewUrlProcessingLine {
    @JvmField
    val transformers: ArrayList<UrlTransformer> = ArrayList()

    /**
     * TransformerTT is added before TransformerV, so tt is appended to the URL before zzv.
     */
    init {
        transformers.add(TransformerTT())
        transformers.add(TransformerV())
    }

    /**
     * 依次执行所有 transformer，参数取自 fragment 的 ViewModel
     */
    fun processUrl(fragment: Fragment, url: String): String {
        val viewModelProvider = ViewModelProvider(fragment)
        // With an empty list, fold returns url unchanged; otherwise each transformer's result
        // becomes the next one's input.
        return transformers.fold(url) { result, transformer ->
            transformer.transformUrlForFragment(fragment, result, viewModelProvider)
        }
    }

    interface UrlTransformer {
        /**
         * @des 对 url 进行修改
         * @param viewModelProvider a ViewModelProvider to get ViewModel
         * @return url after transformer
         */
        fun transformUrl(url: String, viewModelProvider: ViewModelProvider): String

        /**
         * 默认忽略 fragment，直接调用 transformUrl
         */
        fun transformUrlForFragment(
            fragment: Fragment,
            url: String,
            viewModelProvider: ViewModelProvider,
        ): String {
            val param: PatchProxyResult = PatchProxy.proxy(
                arrayOf(this, fragment, url, viewModelProvider),
                null, changeQuickRedirect, true, 17362,
                arrayOf(
                    UrlTransformer::class.java,
                    Fragment::class.java,
                    String::class.java,
                    ViewModelProvider::class.java
                ),
                String::class.java
            )
            if (param.isSupported) {
                return param.result as String
            }
            return transformUrl(url, viewModelProvider)
        }

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
