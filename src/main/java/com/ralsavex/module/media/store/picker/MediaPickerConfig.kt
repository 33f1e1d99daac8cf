/*
 * Holds one process-wide flag, isGlobalAllowVideoRecord, which starts true and changes only when
 * init copies it from a Builder. The Builder's setter just stores the value, and build returns
 * this shared object without applying it, so callers must pass the builder to init for the setting
 * to take effect. Both init and newBuilder first ask PatchProxy whether a redirect handles the
 * call and, if isSupported, return or stop there.
 */
package com.ralsavex.module.media.store.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @desc MediaPicker的配置管理工具类
 */
object MediaPickerConfig {

    var isGlobalAllowVideoRecord: Boolean = true

    fun init(builder: Builder) {
        if (PatchProxy.proxy(arrayOf<Any>(builder), this, changeQuickRedirect, false, 4632, arrayOf<Class<*>>(Builder::class.java), Void.TYPE).isSupported) {
            return
        }
        isGlobalAllowVideoRecord = builder.globalAllowVideoRecord
    }

    fun newBuilder(): Builder {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4633, arrayOfNulls<Class<*>>(0), Builder::class.java)
        if (result.isSupported) {
            return result.result as Builder
        }
        return Builder()
    }

    class Builder {
        internal var globalAllowVideoRecord = true

        fun setGlobalAllowVideoRecord(globalAllowVideoRecord: Boolean): Builder {
            this.globalAllowVideoRecord = globalAllowVideoRecord
            return this
        }

        fun build(): MediaPickerConfig {
            return MediaPickerConfig
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
