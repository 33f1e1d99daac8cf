/*
 * Implements BitmapUtil while declaring nothing but the static changeQuickRedirect hook, so it
 * adds no behavior of its own.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.interf.BitmapUtil;

/**
 * 和Bitamp相关的 文件模块处理工具类。
 *
 * @deprecated
 */
@Deprecated
@NBSInstrumented
public final class BitmapUtilImpl implements BitmapUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
