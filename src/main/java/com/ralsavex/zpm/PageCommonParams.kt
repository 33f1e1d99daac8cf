/*
 * Holds page-level common tracking parameters, filled through a fluent builder whose setters each
 * return the builder itself.
 */
package com.ralsavex.zpm

/**
 * 页面级的公共埋点参数
 */
class PageCommonParams {
    var pageQuery: String? = null
    var subpageId: String? = null
    var refPageQuery: String? = null
    var refSubpageId: String? = null
    var pageType: String? = null
    var extraParams: Map<String, String>? = null

    class Builder {
        private val params = PageCommonParams()

        fun pageQuery(pageQuery: String?) = apply { params.pageQuery = pageQuery }

        fun subpageId(subpageId: String?) = apply { params.subpageId = subpageId }

        fun pageType(pageType: String?) = apply { params.pageType = pageType }

        fun extraParams(extraParams: Map<String, String>?) = apply { params.extraParams = extraParams }

        /**
         * Returns the builder's own instance rather than a copy, so setters called after build
         * still change the built object.
         */
        fun build(): PageCommonParams = params
    }
}
