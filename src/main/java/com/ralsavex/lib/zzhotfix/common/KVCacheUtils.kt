package com.ralsavex.lib.zzhotfix.common

import android.content.Context
import android.content.SharedPreferences

import com.ralsavex.lib.zzhotfix.ZZHotfix

/**
 * Opened on first use from the configured application, so ZZHotfix.config must be set by then.
 */
object KVCacheUtils {
    val sharedPreferences: SharedPreferences by lazy {
        ZZHotfix.getApplication().getSharedPreferences("zzhotfix", Context.MODE_PRIVATE)
    }
}
