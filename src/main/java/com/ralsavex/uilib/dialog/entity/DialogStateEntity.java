/*
 * Static flags shared process-wide; BaseDialog.closeDialog does nothing while isAnimation holds.
 */
package com.ralsavex.uilib.dialog.entity;

/**
 * 记录dialog的状态
 */
public class DialogStateEntity {

    /**
    * 当前dialog是否展示
    * */
    public static boolean isShow = false;

    public static boolean isAnimation = false;

}
