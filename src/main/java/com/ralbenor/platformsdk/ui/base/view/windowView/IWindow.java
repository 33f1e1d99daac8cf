package com.ralbenor.platformsdk.ui.base.view.windowView;

/**
 * 基础窗口对外接口
 */
public interface IWindow {
    
    /**
     * 窗口回调
     */
    interface OnWindowListener {
    }

    /**
     * 设置窗口回调
     */
    void setOnWindowListener(OnWindowListener listener);

}
