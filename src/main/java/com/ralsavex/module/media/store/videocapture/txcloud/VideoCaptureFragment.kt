package com.ralsavex.module.media.store.videocapture.txcloud

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * Converts dp to pixels, truncating; 3 dp at density 2.75 gives 8 px.
 */
fun Resources.dp(value: Int) = (value * displayMetrics.density).toInt()

fun Resources.drawable(@DrawableRes id: Int): Drawable? {
    return ResourcesCompat.getDrawable(this, id, null)
}

fun TextView.topDrawable(drawableRes: Int, size: Int, padding: Int) {
    // The drawable is sized to a square of size dp; a missing resource leaves no top drawable.
    val drawable = resources.drawable(drawableRes)
        ?.apply { setBounds(0, 0, resources.dp(size), resources.dp(size)) }

    setCompoundDrawables(null, drawable, null, null)
    compoundDrawablePadding = resources.dp(padding)
}
