/*
 * Holds only a top-level nullable ChangeQuickRedirect, null until assigned, exposed to Java as a
 * field.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import com.meituan.robust.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
