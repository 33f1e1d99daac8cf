/*
 * Toast contract; show only forwards to showToast with a resource id.
 */
package com.obralix.zljutils.inter;

public interface IToastUtil {
    void showToast(String text);

    void showToast(int resId);

    default void show(int resId) {
        showToast(resId);
    }
}
