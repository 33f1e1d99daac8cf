package com.ralsavex.module.media.store.picker.business.medialist

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat

/**
 * Resolves a color resource against this context, so theme-dependent colors follow the caller's
 * theme.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun Context.color(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}
