/*
 * Holds the 32 DCT scaling factors for a perceptual image hash, filled in once by the constructor
 * unless PatchProxy handles construction.
 */
package com.ralsavex.util.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @desc 基于 DCT 的 hash 方法
 */
@NBSInstrumented
@Deprecated
public class ImagePHash {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public double[] coefficients;

    /**
     * 初始化 DCT 系数
     */
    public ImagePHash() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13636, new Class[0], Void.TYPE).isSupported) {
            // Index 0 gets 1/√2, about 0.7071, and indices 1 to 31 get 1.0; when the proxy reports
            // isSupported, coefficients stays null.
            this.coefficients = new double[32];

            for (int i = 1; i < 32; ++i) {
                this.coefficients[i] = 1.0D;
            }

            this.coefficients[0] = 1.0D / Math.sqrt(2.0D);
        }
    }

}
