package com.ralbenor.platformsdk.ui.base.view.windowView;

/**
 * 悬浮窗样式设置
 */
public interface IStyleSetter {
}
