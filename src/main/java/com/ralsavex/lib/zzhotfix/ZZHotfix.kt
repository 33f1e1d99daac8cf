/*
 * Keeps the one shared configuration in a settable field and reads its parts from it; each getter
 * throws NullPointerException until config has been assigned.
 */
package com.ralsavex.lib.zzhotfix

import android.app.Application

import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet

object ZZHotfix {
    var config: ZZHotfixConfig? = null

    fun getInstance(): ZZHotfixConfig {
        return config!!
    }

    fun getApplication(): Application {
        return config!!.application
    }

    fun getChannel(): String {
        return config!!.channel
    }

    fun getDelegateSet(): ZZHotfixDelegateSet {
        return config!!.delegateSet
    }
}
