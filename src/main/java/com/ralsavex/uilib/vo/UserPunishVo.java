/*
 * Read-only content for the punishment dialog: text, images, marked phrases and the button list,
 * each null when absent.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 处罚弹窗的内容
 */
@Keep
public class UserPunishVo {
    private String imageUrl;
    private String titleUrl;
    private String punishDesc;
    /**
     * 处罚说明中需要标记的文字
     */
    private List<String> punishDesc_mark;
    private List<UserPunishBtnVo> retButtons;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getPunishDesc() {
        return punishDesc;
    }

    public List<String> getPunishDesc_mark() {
        return punishDesc_mark;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<UserPunishBtnVo> getRetButtons() {
        return retButtons;
    }
}
