package com.obralix.zljutils.impl;

import android.text.TextUtils;
import android.widget.Toast;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IToastUtil;

public class ToastUtilImpl implements IToastUtil {
    @Override
    public void showToast(String text) {
        // An empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(ZljUtils.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(ZljUtils.getContext().getString(resId));
    }
}
