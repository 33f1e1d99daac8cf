/*
 * UI-side counterpart of the download callbacks; the result of handleCompleted decides whether
 * installation goes ahead.
 */
package com.ralsavex.module.renew.widget;

import java.io.File;

/**
 * 下载事件的界面处理者（更新弹窗）。
 */
public interface IDownloadEventHandler {

    void handleStart();

    void handleProgress(float progress);

    /**
     * @return true 继续安装
     */
    boolean handleCompleted(File file);

    void handleError(Throwable e);
}
