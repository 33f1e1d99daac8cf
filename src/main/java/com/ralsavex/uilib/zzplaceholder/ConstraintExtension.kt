/*
 * ConstraintLayout helpers: applyConstraintSet copies the layout's current constraints, lets the
 * block edit the copy, then applies it back.
 */
package com.ralsavex.uilib.zzplaceholder

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * ConstraintLayout 相关的扩展方法
 */
internal fun ConstraintLayout.applyConstraintSet(block: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    block(constraintSet)
    constraintSet.applyTo(this)
}

/**
 * Removes only the top and bottom constraints of vi, keyed by its id.
 */
internal fun ConstraintSet.clearTopAndBottomConstraints(vi: View) {
    clear(vi.id, ConstraintSet.TOP)
    clear(vi.id, ConstraintSet.BOTTOM)
}
