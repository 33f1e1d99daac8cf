/*
 * Implements ClipboardUtil with only the changeQuickRedirect hook; the class is not final, so it
 * can be subclassed.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.interf.ClipboardUtil;

/**
 * 和剪贴板操作相关的工具类。
 *
 * @deprecated
 */
@Deprecated
public class ClipboardUtilImpl implements ClipboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
