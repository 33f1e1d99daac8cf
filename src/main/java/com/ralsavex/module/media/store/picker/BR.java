/*
 * Fixed integer ids for the binding variables, running from _all at zero to mediaDir at three.
 */
package com.ralsavex.module.media.store.picker;

/**
 * 数据绑定变量 id
 */
public class BR {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int itemData = 2;
    public static final int mediaDir = 3;
}
