/*
 * Response model for a recognized command, with getters only. No constructor or setter assigns the
 * fields, so they are filled reflectively by a parser, and @Keep preserves their names for that.
 * Any field, including buttons, may be null.
 */
package com.ralsavex.uilib.zzcommand;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 口令识别结果：弹窗的标题、内容、图标和按钮
 */
@Keep
public class JudgeContentVo {
    private String resultTitle;
    private String content;
    private String iconUrl;
    /**
     * 举报时上报的对方用户 id
     */
    private String touid;
    private List<ZZCmdButtonVo> buttons;

    public String getResultTitle() {
        return resultTitle;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTouid() {
        return touid;
    }

    public List<ZZCmdButtonVo> getButtons() {
        return buttons;
    }
}
