/*
 * Two process-wide static flags; instances carry no state of their own.
 */
package com.ralsavex.uilib.dialog.entity;

/**
 * 父类
 */
public class BaseDialogEntity {

    /**
     * 当前dialog是否展示
     */
    public static boolean isShow = false;

    public static boolean isAnimaion = false;

}
