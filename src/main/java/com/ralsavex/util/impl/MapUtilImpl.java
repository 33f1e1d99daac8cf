/*
 * Implements MapUtil with no methods of its own; it keeps only the PatchProxy redirect field.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.interf.MapUtil;

/**
 * Description : 集合操作的工具类
 */
@Deprecated
public final class MapUtilImpl implements MapUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
