/*
 * Describes a page template by URL plus optional required query values, and decides whether a
 * target URL matches it. The original URL and the prerender URL are built on first read and then
 * cached; the prerender URL is derived from the original. match compares host, formatted path,
 * formatted fragment and then query values. isEqual compares two templates by url and query map.
 * mode, describe and name are used only in toString.
 */
package com.ralsavex.module.webview.prerender

import android.net.Uri
import androidx.annotation.Keep
import com.ralsavex.module.webview.container.util.InternalUriUtils

/**
 * 模板类。
 * 用于描述是否是预渲染模板，以及预渲染模板的页面
 */
@Keep
class TemplateModel(
    /**
     * 模板连接，用于查找匹配的预渲染模板
     */
    val url: String? = null,
    /**
     * 模式
     */
    val mode: String? = null,
    /**
     * 链接参数。为空代表匹配所有参数
     */
    val urlQuery: Map<String, String>? = null,
    /**
     * 描述
     */
    val describe: String? = null,
    /**
     * 模板名称
     */
    val name: String? = null
) {
    /**
     * 模板原始链接。
     */
    private var originalUrl: String? = null
        get() {
            // Built once on first read. url and urlQuery are read-only, so the cached value never
            // goes stale.
            if (field == null) {
                field = this.generateOriginalUrl()
            }
            return field
        }

    /**
     * 模板缓存Url。
     * 添加?isPreRender=1&isGoBack=1到原始链接上
     */
    private var renderUrl: String? = null
        get() {
            // Generating this value reads templateOriginalUrl, which also fills the original URL
            // cache.
            if (field == null) {
                field = this.generateRenderUrl()
            }
            return field
        }

    /**
     * 生成模板原始链接
     */
    private fun generateOriginalUrl(): String {
        // Without query values the bare url is returned, and a null url becomes an empty string.
        if (this.urlQuery == null) {
            return this.url ?: ""
        }
        return InternalUriUtils.appendOrReplaceUrlQuery(this.url ?: "", this.urlQuery)
    }

    /**
     * 生成预渲染Url
     */
    private fun generateRenderUrl(): String {
        val paramMap = mutableMapOf<String, String>()
        paramMap["isPreRender"] = "1"
        paramMap["isGoBack"] = "1"
        return InternalUriUtils.appendOrReplaceUrlQuery(this.templateOriginalUrl, paramMap)
    }

    /**
     * 获取模板原始链接
     * @return 模板原始链接
     */
    val templateOriginalUrl: String
        get() = originalUrl ?: ""

    /**
     * 获取模板缓存链接
     * @return 模板缓存链接
     */
    val templateRenderUrl: String
        get() = renderUrl ?: ""

    /**
     * 检查模板是否有效
     *
     * @return true有效
     */
    val isValid: Boolean
        get() {
            // Blank or whitespace-only URLs count as invalid here, while match rejects only a null
            // url.
            return !this.url.isNullOrBlank()
        }

    fun match(targetUrl: String?): Boolean {
        // A null on either side never matches.
        if (targetUrl == null || this.url == null) return false
        val templateUri = Uri.parse(this.url)
        // Both hosts can be null, so two URLs without a host pass the host check.
        val targetUri = Uri.parse(targetUrl)
        // host
        if (templateUri.host != targetUri.host) return false

        // path
        if (with(PrerenderUtils) { templateUri.formatUrlPath() } != with(PrerenderUtils) { targetUri.formatUrlPath() }) return false

        // fragment
        if (with(PrerenderUtils) { templateUri.formatFragmentPath() } != with(PrerenderUtils) { targetUri.formatFragmentPath() }) return false

        // query
        if (!urlQuery.isNullOrEmpty()) {
            // An empty map imposes no query condition, the same as null. Extra target parameters
            // are ignored, because only the template's keys are looked up.
            val targetParams = InternalUriUtils.getUrlParams(targetUri)
            // Blank keys are skipped, and a missing target value counts as empty. For example,
            // {a=""} matches a target without a, while {a=1} fails against a=2.
            urlQuery.forEach { (key, originalValue) ->
                if (!key.isNullOrBlank()
                    && originalValue.orEmpty() != targetParams[key].orEmpty()
                ) {
                    // A non-local return out of the inline forEach ends match at the first
                    // mismatch.
                    return false
                }
            }
        }
        return true
    }

    override fun toString(): String {
        return "{url=$url, mode=$mode, urlQuery=$urlQuery, describe=$describe, name=$name}"
    }

    companion object {
        const val TYPE_PERMANENT = 0x01
        const val TYPE_TEMPORARY = 0x02

        /**
         * The comparison runs in three steps: reference, then url, then query maps. Null and empty
         * maps count as the same. Otherwise each key of the first map must map to an equal value
         * in the second, so {a=1} against {a=1, b=2} gives true.
         */
        fun isEqual(template1: TemplateModel?, template2: TemplateModel?): Boolean {
            // TemplateModel does not override equals, so this is reference equality, and two nulls
            // are equal.
            if (template1 == template2) {
                return true
            }
            if (template1?.url != template2?.url) {
                return false
            }
            val originalParams = template1?.urlQuery
            val anotherParams = template2?.urlQuery
            if ((originalParams.isNullOrEmpty()) && (anotherParams.isNullOrEmpty())) {
                return true
            }
            if (originalParams.isNullOrEmpty() || anotherParams.isNullOrEmpty()) {
                return false
            }
            originalParams.forEach { (key, originalValue) ->
                if (originalValue != anotherParams[key]) {
                    return false
                }
            }
            return true
        }
    }
}
