package com.ralsavex.base.adapter.exposure

import com.meituan.robust.ChangeQuickRedirect

/**
 * Robust patch hook for top-level functions in this file; stays null unless a patch is loaded.
 */
public var changeQuickRedirect: ChangeQuickRedirect? = null
