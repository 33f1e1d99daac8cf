/*
 * Declares an outer class holding three nested interfaces, none of which declares any member.
 */
package com.ralsavex.uilib.videosettings;

public class Constants {

    /**
     * 录制的状态
     */
    public interface RecordState {
    }

    /**
     * 美颜设置
     */
    public interface BeautyKey {
    }

    /**
     * 美颜风格的定义
     */
    public interface BeautyStyle {
    }
}
