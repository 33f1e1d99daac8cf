/*
 * Converts density-independent pixels to whole pixels using the application's display density,
 * after offering the call to PatchProxy.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.MathUtil;

/**
 * Description : 数学操作相关的工具类
 */
@Deprecated
public final class MathUtilImpl implements MathUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int dp2px(float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dpValue)}, this, changeQuickRedirect, false, 13706, new Class[]{Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final float scale = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28. The cast truncates toward zero, so negative
        // inputs are not rounded the same way.
        return (int) (dpValue * scale + 0.5f);
    }
}
