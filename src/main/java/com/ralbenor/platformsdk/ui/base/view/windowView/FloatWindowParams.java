package com.ralbenor.platformsdk.ui.base.view.windowView;

/**
 * 悬浮窗参数
 */
public class FloatWindowParams {
}
