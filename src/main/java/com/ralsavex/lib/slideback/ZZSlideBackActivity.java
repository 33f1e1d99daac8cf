/*
 * Base activity that answers the slide-back and scroll callbacks with defaults: each query returns
 * false and each callback does nothing. Subclasses override only the callbacks they need.
 */
package com.ralsavex.lib.slideback;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.lib.slideback.inter.IScrollChangeListener;
import com.ralsavex.lib.slideback.inter.ISlideBack;

public class ZZSlideBackActivity extends FragmentActivity implements ISlideBack, IScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean needSlideBack() {
        return false;
    }

    public boolean canSlideBackToMe() {
        return false;
    }

    public boolean inSlideTouchMode(MotionEvent motionEvent) {
        return false;
    }

    public void onBack() {

    }

    /**
     * Empty by default, so scroll changes are ignored unless a subclass overrides this.
     */
    public void onScroll(View view, int i, int i1) {

    }
}
