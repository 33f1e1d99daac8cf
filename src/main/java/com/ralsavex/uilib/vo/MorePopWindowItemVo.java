/*
 * Holds one operation id with a getter only; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

/**
 * 更多弹窗中的一项，作为条目View的tag交给点击回调
 */
@Keep
public class MorePopWindowItemVo {
    /**
     * 操作标识，为空的条目点击不回调
     */
    private String operateId;

    public String getOperateId() {
        return operateId;
    }
}
