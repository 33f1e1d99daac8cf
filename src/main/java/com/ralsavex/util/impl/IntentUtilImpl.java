/*
 * Implements IntentUtil with no methods of its own; it keeps only the PatchProxy redirect field.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.interf.IntentUtil;

/**
 * Description : intent 工具类
 */
@Deprecated
public final class IntentUtilImpl implements IntentUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
