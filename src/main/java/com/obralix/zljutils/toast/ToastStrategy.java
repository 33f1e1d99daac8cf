/*
 * Each call to createToast builds a new CustomToast on the given Application, so no toast instance
 * is reused between messages.
 */
package com.obralix.zljutils.toast;

import android.app.Application;

import com.obralix.zljutils.toast.config.IToast;

/**
 * Makes the toast for each message; subclasses adjust it (see ZljUtils.init).
 */
public class ToastStrategy {
    public IToast createToast(Application application) {
        return new CustomToast(application);
    }
}
