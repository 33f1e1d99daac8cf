/*
 * Holds one button's data with getters but no setters or constructor arguments, so every field
 * keeps its default (0 or null) unless filled by reflection; @Keep stops the shrinker from
 * removing or renaming it.
 */
package com.ralsavex.uilib.zzcommand;

import androidx.annotation.Keep;

/**
 * 口令识别结果弹窗的按钮：operationId 为 1 跳商品详情，2 打开网页，3 举报，0 时不显示
 */
@Keep
public class ZZCmdButtonVo {
    private int operationId;
    private String btnText;
    private String infoId;
    private String metric;
    private String url;

    public int getOperationId() {
        return operationId;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getMetric() {
        return metric;
    }

    public String getUrl() {
        return url;
    }
}
