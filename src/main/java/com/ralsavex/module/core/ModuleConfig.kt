/*
 * Holds an Application, a debug flag and a string-keyed property map, built through a Builder
 * obtained from createBuilder(). Callers chain application(), debug() and setProperty(), then call
 * build(), whose constructor takes the builder's fields in init. Every method except debug() first
 * passes its arguments to Robust's PatchProxy with the shared changeQuickRedirect hook, and
 * returns the patched result when it reports support.
 */
package com.ralsavex.module.core

import android.app.Application
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * description: 配置信息
 *
 */
class ModuleConfig private constructor(builder: Builder) {
    /**
     * 默认 application
     */
    val application: Application

    /**
     * 设置是否 debug 模式
     */
    val debug: Boolean
    private val properties: Map<String, Any>
    fun <T> getProperty(key: String): T? {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 2694, arrayOf(String::class.java), Any::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as T?
        }
        // T is erased, so as? T does not check the type here: a missing key gives null, while a
        // wrong type only fails where the caller uses the value.
        return properties[key] as? T
    }

    override fun toString(): String {
        val patchRes = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2695, arrayOf(), String::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as String
        }
        return "ModuleConfig(debug=" + debug + ", " +
                "properties=" + properties + ')'
    }

    /**
     * description: 构建者
     *
     */
    class Builder {
        /**
         * build() must follow application(), or reading this in init throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var application: Application
        internal var debug = false
        /**
         * Insertion order is kept, so toString lists properties in the order they were set.
         */
        internal val properties: MutableMap<String, Any> = LinkedHashMap()
        fun application(application: Application): Builder {
            val patchRes = PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 2699, arrayOf(Application::class.java), Builder::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Builder
            }
            this.application = application
            return this
        }

        /**
         * 设置配置项
         *
         * @param key   key
         * @param value value
         */
        fun setProperty(key: String, value: Any): Builder {
            val patchRes = PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 2700, arrayOf(String::class.java, Any::class.java), Builder::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Builder
            }
            // A repeated key replaces the value but keeps its first position in the order.
            properties[key] = value
            return this
        }

        fun debug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun build(): ModuleConfig {
            val patchRes = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2701, arrayOf(), ModuleConfig::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as ModuleConfig
            }
            return ModuleConfig(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun createBuilder(): Builder {
            val patchRes = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 2696, arrayOf(), Builder::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as Builder
            }
            return Builder()
        }
    }

    init {
        application = builder.application
        debug = builder.debug
        // The config holds the builder's own map, not a copy, so setProperty calls after build()
        // still change what getProperty returns.
        properties = builder.properties
    }
}
