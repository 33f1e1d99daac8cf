/*
 * Shows short toasts through the shared toast strategy, skipping empty text.
 */
package com.obralix.zljutils.impl;

import android.text.TextUtils;
import android.widget.Toast;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IToastUtil;
import com.obralix.zljutils.toast.config.IToast;

public class ToastUtilImpl implements IToastUtil {
    @Override
    public void showToast(String text) {
        // An empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            // A new toast is built by the strategy on every call, so the strategy's styling
            // applies to each toast.
            IToast toast = ZljUtils.toastStrategy.createToast(ZljUtils.application);
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showToast(int resId) {
        // Resolves the resource to text first, so an empty string resource also shows nothing.
        showToast(ZljUtils.getContext().getString(resId));
    }
}
