/*
 * Listens for adapter data changes for the exposure code in this package. onChanged first hands
 * the call to Robust's PatchProxy, and returns at once when PatchProxy reports that a patch
 * handled it.
 */
package com.ralsavex.zpm.explosur

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 数据监听器
 *
 */
class ExposureAdapterDataObserver : RecyclerView.AdapterDataObserver() {
    public override fun onChanged() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                14133,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        throw NullPointerException()
    }

    companion object {
        /**
         * While this is null, PatchProxy.proxy reports the call as unsupported and the method's
         * own body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
