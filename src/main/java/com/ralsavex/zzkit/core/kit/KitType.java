/*
 * Kinds of kit entry, set on each kit from the type value of its WelsaTix annotation.
 */
package com.ralsavex.zzkit.core.kit;

import com.meituan.robust.ChangeQuickRedirect;

public enum KitType {

    /**
     * 文字工具
     */
    TEXT,

    /**
     * 开关工具
     */
    SWITCH,

    /**
     * 多功能弹框工具
     */
    MORE,
    /**
     * 分组，用于二级子页面
     */
    GROUP,

    UNKNOW;

    public static ChangeQuickRedirect changeQuickRedirect;
}
