/*
 * Placement choices for a placeholder relative to its parent layout.
 */
package com.ralsavex.uilib.zzplaceholder

enum class PlaceMode{
    /**
     * 位于父布局中央
     */
    CENTER,
    /**
     * 自动布局
     */
    AUTO,
    /**
     * 顶部下移20dp
     */
    TOP_MARGIN_20,
    /**
     * 位于顶部，无margin
     */
    TOP
}
