/*
 * Holds the web container's default host lists and its three VerifyStrategy choices as read-only
 * values. These can only be created through the nested Builder, since the constructor is private.
 * Callers chain Builder setters, each of which overwrites its field and returns the same Builder,
 * then call build. build also folds the deprecated host-only whitelist into the host+path
 * whitelist, so the finished config exposes one list for both. Any value never set stays null,
 * except the host+path list, which build always supplies, empty if nothing was given.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.VerifyStrategy

class WhiteListConfig {
    /**
     * Never null when built through Builder.build: it holds the host+path entries followed by any
     * deprecated host-only entries, without duplicates.
     */
    val defOpenHostPathWhiteList: List<String>?

    /**
     * 是否禁用主域校验
     */
    val disableVerify: WhiteListDisableVerify?

    /**
     * 其他接口的主域名白名单，由应用层指定
     */
    val defApiHostWhiteList: List<String>?

    /**
     * 默认url参数追加白名单，主域名在此列表中的链接，会主动追加参数
     */
    val defUrlAppendQueryParamsList: List<String>?

    /**
     * 默认Cookie同步黑名单，在此名单中的域名，不会主动同步Cookie
     */
    val defCookieHostBanList: List<String>?

    /**
     * 默认Cookie同步白名单，此处设置主域名
     */
    val defCookieHostWhiteList: List<String>?
    val loadUrlStrategy: VerifyStrategy?
    val syncCookieStrategy: VerifyStrategy?
    val accessApiStrategy: VerifyStrategy?

    private constructor(
        defOpenHostPathWhiteList: List<String>? = null,
        defCookieHostWhiteList: List<String>? = null,
        defCookieHostBanList: List<String>? = null,
        defApiHostWhiteList: List<String>? = null,
        defUrlAppendQueryParamsList: List<String>? = null,
        disableVerify: WhiteListDisableVerify? = null,
        loadUrlStrategy: VerifyStrategy? = null,
        syncCookieStrategy: VerifyStrategy? = null,
        accessApiStrategy: VerifyStrategy? = null
    ) {
        // Parameters come in a different order from the fields, and build passes them by position.
        // Since six of them share the type List<String>?, a swapped argument would still compile,
        // so any change here must be mirrored in build.
        this.defOpenHostPathWhiteList = defOpenHostPathWhiteList
        this.disableVerify = disableVerify
        this.defApiHostWhiteList = defApiHostWhiteList
        this.defCookieHostBanList = defCookieHostBanList
        this.defCookieHostWhiteList = defCookieHostWhiteList
        this.defUrlAppendQueryParamsList = defUrlAppendQueryParamsList
        this.loadUrlStrategy = loadUrlStrategy
        this.syncCookieStrategy = syncCookieStrategy
        this.accessApiStrategy = accessApiStrategy
    }

    class Builder {
        private var defOpenHostPathWhiteList: List<String>? = null
        /**
         * Has no matching field in WhiteListConfig; its only use is the merge in build.
         */
        private var defOpenHostWhiteList: List<String>? = null
        private var disableVerify: WhiteListDisableVerify? = null
        private var defApiHostWhiteList: List<String>? = null
        private var defUrlAppendQueryParamsList: List<String>? = null
        private var defCookieHostBanList: List<String>? = null
        private var defCookieHostWhiteList: List<String>? = null
        private var loadUrlStrategy: VerifyStrategy? = null
        private var syncCookieStrategy: VerifyStrategy? = null
        private var accessApiStrategy: VerifyStrategy? = null

        /**
         * 设置打开Host+Path白名单
         * @param defOpenHostPathWhiteList 打开Host+Path白名单
         * @return Builder
         */
        fun setDefaultOpenHostPathWhiteList(defOpenHostPathWhiteList: List<String>): Builder {
            // build copies this list into a new set. The cookie, API and query-parameter lists, by
            // contrast, are handed to the config as the same objects, so changing them afterwards
            // shows through the built config.
            this.defOpenHostPathWhiteList = defOpenHostPathWhiteList
            return this
        }

        /**
         * 设置默认的主域名白名单，不设置不生效
         * @param defOpenHostWhiteList 主域名白名单
         * @return Builder
         */
        @Deprecated("已经废弃，使用 setDefaultOpenHostPathWhiteList 设置")
        fun setDefaultOpenHostWhiteList(defOpenHostWhiteList: List<String>): Builder {
            // Entries set here are appended after the host+path entries in build, and any that are
            // already present are dropped.
            this.defOpenHostWhiteList = defOpenHostWhiteList
            return this
        }

        /**
         * 是否禁用后台校验
         * @return Builder
         */
        @Deprecated(message = "use VerifyStrategy instead")
        fun setDisableVerify(disableVerify: WhiteListDisableVerify): Builder {
            // Stored as given and passed to the config unchanged; it is not merged with the
            // strategies.
            this.disableVerify = disableVerify
            return this
        }

        /**
         * 设置默认Api Host白名单
         * @param defApiHostWhiteList List<String>
         * @return Builder
         */
        fun setDefaultApiHostWhiteList(defApiHostWhiteList: List<String>): Builder {
            this.defApiHostWhiteList = defApiHostWhiteList
            return this
        }

        /**
         * 默认url参数追加白名单，主域名在此列表中的链接，会主动追加参数
         * @param defUrlAppendQueryParamsList List<String> 列表格式：主域名
         * @return Builder
         */
        fun setDefaultUrlAppendQueryParamsList(defUrlAppendQueryParamsList: List<String>): Builder {
            this.defUrlAppendQueryParamsList = defUrlAppendQueryParamsList
            return this
        }

        /**
         * 默认Cookie同步黑名单，在此名单中的域名，不会主动同步Cookie
         * @param defCookieHostBanList List<String>
         * @return Builder
         */
        fun setDefaultCookieHostBanList(defCookieHostBanList: List<String>): Builder {
            this.defCookieHostBanList = defCookieHostBanList
            return this
        }

        /**
         * 默认Cookie同步白名单，此处设置主域名
         * @param defCookieHostWhiteList List<String>
         * @return Builder
         */
        fun setDefaultCookieHostWhiteList(defCookieHostWhiteList: List<String>): Builder {
            this.defCookieHostWhiteList = defCookieHostWhiteList
            return this
        }

        /**
         * 设置加载链接时的校验策略
         * @param loadUrlStrategy [VerifyStrategy]
         * @return Builder
         */
        fun setLoadUrlStrategy(loadUrlStrategy: VerifyStrategy): Builder {
            // Strategies left unset reach the config as null; build does not fill in a default.
            this.loadUrlStrategy = loadUrlStrategy
            return this
        }

        /**
         * 设置同步Cookie的校验策略
         * @param syncCookieStrategy [VerifyStrategy]
         * @return Builder
         */
        fun setSyncCookieStrategy(syncCookieStrategy: VerifyStrategy): Builder {
            this.syncCookieStrategy = syncCookieStrategy
            return this
        }

        /**
         * 设置白名单检测的策略
         * @param accessApiStrategy [VerifyStrategy]
         * @return Builder
         */
        fun setAccessApiStrategy(accessApiStrategy: VerifyStrategy): Builder {
            this.accessApiStrategy = accessApiStrategy
            return this
        }

        /**
         * 构建白名单配置
         * @return WhiteListConfig
         */
        fun build(): WhiteListConfig {
            // 合并已废弃的主域名白名单
            val tempDefHostWhiteList: MutableSet<String> = defOpenHostPathWhiteList?.toMutableSet()
                ?: LinkedHashSet()
            // For host+path [a.com/x, b.com] and host-only [b.com, c.com], the set becomes
            // [a.com/x, b.com, c.com], with insertion order kept by the LinkedHashSet. With
            // neither list set, the result is an empty list.
            tempDefHostWhiteList.addAll(defOpenHostWhiteList ?: emptyList())
            return WhiteListConfig(
                tempDefHostWhiteList.toList(),
                defCookieHostWhiteList,
                defCookieHostBanList,
                defApiHostWhiteList,
                defUrlAppendQueryParamsList,
                disableVerify,
                loadUrlStrategy,
                syncCookieStrategy,
                accessApiStrategy
            )
        }
    }
}
