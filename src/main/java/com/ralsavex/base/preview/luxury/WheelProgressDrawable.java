/*
 * Fresco progress drawable that copies each level change onto a ProgressWheel, as an arc angle and
 * a whole-percent label.
 */
package com.ralsavex.base.preview.luxury;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.common.ProgressWheel;

public class WheelProgressDrawable extends ProgressBarDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressWheel wheel;

    public WheelProgressDrawable(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, ProgressWheel wheel) {
        super();
        this.wheel = wheel;
    }

    @Override
    public boolean onLevelChange(int level) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 1769, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // Drawable levels run 0 to 10000. Level 5000 gives 180 degrees of arc and the text
            // "50%".
            int progress = (int)(level / 10000.0D * 360.0D);
            this.wheel.setProgress(progress);
            // Integer division truncates the label. Level 9999 reads 99% while the arc reaches 359
            // degrees.
            this.wheel.setText(level / 100 + "%");
            // Returning true tells the framework that the level change altered the drawable.
            return true;
        }
    }
}
