/*
 * A top-level nullable ChangeQuickRedirect that @JvmField exposes to Java as a plain static field.
 */
package com.ralsavex.uilib.lottie

import com.meituan.robust.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
