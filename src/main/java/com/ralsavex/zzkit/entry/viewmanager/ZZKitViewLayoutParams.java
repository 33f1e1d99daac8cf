/*
 * Plain holder for a floating window's gravity, size and position in public mutable fields, with a
 * toString for logging.
 */
package com.ralsavex.zzkit.entry.viewmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ZZKit指定View的坐标信息,即悬浮窗口大小和位置数据
 */
public class ZZKitViewLayoutParams {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int gravity;
    public int height;
    public int width;
    public int positionX;
    public int positionY;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15712, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Fields stay 0 until assigned, so an untouched instance prints all zeros. The flags entry
        // is printed as the literal 0.
        return "DokitViewLayoutParams{" +
               "flags=" + 0 +
               ", gravity=" + gravity +
               ", x=" + positionX +
               ", y=" + positionY +
               ", width=" + width +
               ", height=" + height +
               '}';
    }
}
