/*
 * Delegates dp and px conversions unchanged to SWUtil, in plain and Raw variants, and computes
 * random integers locally. Each method returns the PatchProxy result instead when one is
 * supported.
 */
package com.ralsavex.module.coreutils.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.smallestwidthbase.SWUtil;
import com.ralsavex.module.coreutils.interf.MathUtil;

public final class MathUtilImpl implements MathUtil{
    public static ChangeQuickRedirect changeQuickRedirect;

    public MathUtilImpl() {
    }


    @Override
    public int dp2px(float dp) {
        ChangeQuickRedirect changeQuickRedirect = MathUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 2985, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else {
            return SWUtil.dp2px(dp);
        }
    }

    /**
     * Same shape as dp2px; the only difference is that it calls SWUtil.dp2pxRaw.
     */
    @Override
    public int dp2pxRaw(float dp) {
        ChangeQuickRedirect changeQuickRedirect = MathUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 2986, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else {
            return SWUtil.dp2pxRaw(dp);
        }
    }

    /**
     * Math.random() is in [0, 1), so before the 0.5 is added the value lies in [min, max); the int
     * cast then truncates toward zero. For min 1 and max 3 the value before the cast is in [1.5,
     * 3.5): 1 comes from [1.5, 2), 2 from [2, 3) and 3 from [3, 3.5). The two end values are
     * therefore each half as likely as 2.
     */
    @Override
    public int getRandom(int min, int max) {
        ChangeQuickRedirect changeQuickRedirect = MathUtilImpl.changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(min), new Integer(max)}, this, changeQuickRedirect, false, 2984, new Class[]{cls, cls}, cls);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else {
            return (int) ((Math.random() * (max - min)) + min + 0.5d);
        }
    }

    @Override
    public float px2dp(int px) {
        ChangeQuickRedirect changeQuickRedirect = MathUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = Float.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(px)}, this, changeQuickRedirect, false, 2987, clsArr, cls);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        } else {
            return SWUtil.px2dp(px);
        }
    }

    /**
     * Same shape as px2dp; the only difference is that it calls SWUtil.px2dpRaw.
     */
    @Override
    public float px2dpRaw(int px) {
        ChangeQuickRedirect changeQuickRedirect = MathUtilImpl.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = Float.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(px)}, this, changeQuickRedirect, false, 2988, clsArr, cls);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        } else {
            return SWUtil.px2dpRaw(px);
        }
    }
}
