/*
 * Keeps a view's left and top margins as fractions of the screen width and height, read at the
 * moment each setter is called.
 */
package com.ralsavex.zzkit.entry.viewmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.entry.utils.ScreenUtils;

/**
 * 上一次界面上的位置信息(用于还原位置)
 */
public class LastZZKitViewPosInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 竖屏和横屏的布局占用的屏幕的百分比
     */
    public float leftMarginPercent;
    public float topMarginPercent;

    public void setLeftMargin(int leftMargin) {
        // The float cast avoids integer division. A margin of 270 on a 1080-wide screen gives 0.25
        // rather than 0.
        leftMarginPercent = leftMargin / (float) ScreenUtils.getScreenWidth();
    }

    public void setTopMargin(int topMargin) {
        // Same conversion against the screen height: a margin of 960 on a height of 1920 gives
        // 0.5.
        topMarginPercent = topMargin / (float) ScreenUtils.getScreenHeight();
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15677, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "LastDokitViewPosInfo{" +
               "isPortrait=true" +
               ", leftMarginPercent=" + leftMarginPercent +
               ", topMarginPercent=" + topMarginPercent +
               '}';
    }
}
