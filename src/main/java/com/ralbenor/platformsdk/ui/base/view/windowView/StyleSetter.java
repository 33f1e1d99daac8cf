package com.ralbenor.platformsdk.ui.base.view.windowView;

/**
 * 悬浮窗样式设置
 */
public final class StyleSetter implements IStyleSetter {
}
