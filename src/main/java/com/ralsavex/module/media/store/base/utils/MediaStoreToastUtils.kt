/*
 * Shows a short toast through the application context, so no activity reference is held; null or
 * empty text shows nothing.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.widget.Toast

object MediaStoreToastUtils {

    fun showShort(context: Context, text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
