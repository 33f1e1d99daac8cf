/*
 * Adds nothing to the inherited fore-view scroll behaviour except a static redirect field that the
 * Robust patch proxy can fill in.
 */
package com.ralsavex.uilib;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.autoscroll.ZZBannerForeViewScrollListener;

/**
 * Subclass of the fore-view banner listener that adds only its own redirect field.
 */
public class BannerForeViewScrollListener extends ZZBannerForeViewScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
