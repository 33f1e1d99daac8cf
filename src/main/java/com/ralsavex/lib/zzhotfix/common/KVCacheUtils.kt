package com.ralsavex.lib.zzhotfix.common

import android.content.SharedPreferences

/**
 * Must be assigned before being read, or access throws UninitializedPropertyAccessException.
 */
object KVCacheUtils {
    private lateinit var sharedPreferences: SharedPreferences
}
