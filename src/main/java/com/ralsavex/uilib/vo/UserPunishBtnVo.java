/*
 * Read-only button settings with getters only; fields are filled from outside, so the strings stay
 * null and time stays 0 when absent.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

/**
 * 处罚弹窗的按钮配置
 */
@Keep
public class UserPunishBtnVo {
    /**
     * 按钮文案
     */
    private String buttonDesc;
    /**
     * "1" 表示按钮有背景色
     */
    private String background_color;
    /**
     * 点击跳转地址，为空时点击只关闭弹窗
     */
    private String mUrl;
    /**
     * 按钮可点击前的等待秒数
     */
    private int time;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getmUrl() {
        return mUrl;
    }

    /**
     * 0 when the field was never filled.
     */
    public int getTime() {
        return time;
    }
}
