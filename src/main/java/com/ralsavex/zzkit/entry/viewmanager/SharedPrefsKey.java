package com.ralsavex.zzkit.entry.viewmanager;

/**
 * sharedpreferences key 统一管理
 */
public interface SharedPrefsKey {
    /**
     * 悬浮icon自身X坐标
     * 单位:像素
     */
    String FLOAT_ICON_POS_X = "float_icon_pos_x";
    /**
     * 悬浮icon自身Y坐标
     * 单位:像素
     */
    String FLOAT_ICON_POS_Y = "float_icon_pos_y";
}
