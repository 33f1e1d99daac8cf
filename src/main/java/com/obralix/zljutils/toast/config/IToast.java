/*
 * ToastStrategy.createToast returns this type, so any implementation can take the place of
 * CustomToast.
 */
package com.obralix.zljutils.toast.config;

/**
 * One toast to show: set its text and duration, then show it.
 */
public interface IToast {
    void setText(CharSequence text);

    /**
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    void setDuration(int duration);

    void show();
}
