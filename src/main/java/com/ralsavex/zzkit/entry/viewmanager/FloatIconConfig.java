/*
 * Reads and stores the floating icon's pixel position through ZZKitSPUtil under the two
 * SharedPrefsKey entries. The getters fall back to a default worked out from the screen size and
 * the view's measured size only when no value is stored. The setters write back whatever the
 * caller passes, so a later get returns that value instead of the default.
 */
package com.ralsavex.zzkit.entry.viewmanager;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.entry.utils.ScreenUtils;
import com.ralsavex.zzkit.entry.utils.SizeUtils;
import com.ralsavex.zzkit.entry.utils.ZZKitSPUtil;

/**
 * Tip:统一设置默认位置坐标
 */
public class FloatIconConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获得浮标的x坐标 (结合屏幕右侧位置)
     */
    public static int getPosX(View view) {
        // If the Robust redirect reports this call as supported, its result is returned and the
        // lookup below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15665, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Without a view there is no width to subtract, so the default is 0, the left edge.
        if (view == null) {
            return ZZKitSPUtil.getInt(SharedPrefsKey.FLOAT_ICON_POS_X, 0);
        }
        // The default puts the icon flush with the right edge. For example, a screen width of 1080
        // and a measured width of 120 give x = 960.
        return ZZKitSPUtil.getInt(SharedPrefsKey.FLOAT_ICON_POS_X, ScreenUtils.getScreenWidth() - SizeUtils.getMeasuredWidth(view));
    }

    /**
     * 获得浮标的y坐标 (默认屏幕垂直居中)
     */
    public static int getPosY(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15666, new Class[]{View.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (view == null) {
            return ZZKitSPUtil.getInt(SharedPrefsKey.FLOAT_ICON_POS_Y, 0);
        }
        // The default centres the icon vertically. A height of 1920 and a measured height of 200
        // give (1920 - 200) / 2 = 860, and integer division drops any half pixel.
        return ZZKitSPUtil.getInt(SharedPrefsKey.FLOAT_ICON_POS_Y, (ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(view)) / 2);
    }

    /**
     * 保存浮标拖动后的x坐标
     */
    public static void setPosX(int posX) {
        ZZKitSPUtil.putInt(SharedPrefsKey.FLOAT_ICON_POS_X, posX);
    }

    /**
     * 保存浮标拖动后的y坐标
     */
    public static void setPosY(int posY) {
        ZZKitSPUtil.putInt(SharedPrefsKey.FLOAT_ICON_POS_Y, posY);
    }
}
