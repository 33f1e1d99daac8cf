/*
 * Restyles the toasts the base strategy creates: CustomToast instances get fixed durations and a
 * bottom-centred position, and any other IToast is returned as created. ToastUtilImpl gets its
 * toasts through a strategy of this kind, so the settings here apply to each toast it shows.
 */
package com.obralix.zljutils;

import android.app.Application;
import android.view.Gravity;

import com.obralix.zljutils.toast.CustomToast;
import com.obralix.zljutils.toast.ToastStrategy;
import com.obralix.zljutils.toast.config.IToast;

/**
 * Toast strategy that restyles CustomToast instances; any other IToast is returned unchanged.
 */
public class CustomToastStrategy extends ToastStrategy {
    @Override
    public IToast createToast(Application application) {
        IToast iToast = super.createToast(application);
        if (iToast instanceof CustomToast) {
            CustomToast customToast = (CustomToast) iToast;
            // Milliseconds that LENGTH_SHORT and LENGTH_LONG stand for on this toast.
            customToast.shortDuration = 2000;
            customToast.longDuration = 3500;
            // Toast sits a quarter screen above the bottom, e.g. 2400 px height gives a 600 px
            // offset. Needs the screen util registered and application set, or getService returns
            // null or the proxy throws.
            int yOffset = ZljUtils.getScreenUtil().getScreenHeight() / 4;
            // BOTTOM makes yOffset a distance up from the bottom edge, and CENTER_HORIZONTAL with
            // a 0 xOffset keeps the toast centred.
            customToast.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            customToast.xOffset = 0;
            customToast.yOffset = yOffset;
        }
        return iToast;
    }
}
