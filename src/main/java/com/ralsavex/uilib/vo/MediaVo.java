/*
 * Pairs a media type code with a content object whose exact class must equal the class MediaType's
 * provider returns for that code.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class MediaVo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int PICTURE_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int ORIGINAL_PICTURE_TYPE = 2;
    public static final int PICTURE_WITH_CREATE_TIME_TYPE = 3;
    private int type;
    private Object content;
    private int position;
    private boolean needMute;

    public MediaVo(int type, Object content) {
        // Null content is replaced with "", so the check below compares against String.class.
        if (content == null) {
            content = "";
        }
        // On a mismatch, or when no provider is set (the lookup then gives null), the constructor
        // returns with type left at 0 (PICTURE_TYPE) and content null. A subclass of the
        // registered class also fails, because the classes must be equal.
        if (content.getClass() != MediaType.get().getClassByType(type)) {
            return;
        }
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    /**
     * The content is replaced only when type is PICTURE_TYPE; otherwise the call is ignored.
     * setContent writes with no type check at all.
     */
    public void setPictureContent(Object content) {
        if (type == PICTURE_TYPE) {
            this.content = content;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
