/*
 * Holds the slide-back tuning value and a shared default instance that readers fall back to.
 */
package com.ralsavex.lib.slideback.config;

import com.meituan.robust.ChangeQuickRedirect;

public class SlideBackConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * SimpleBgView reads this as a fraction of its measured width, so 0.2 on a 1080-pixel view
     * allows up to 216 pixels of offset.
     */
    public float slidePercent = 0.2f;

    public static class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static SlideBackConfig config = new SlideBackConfig();
    }
}
