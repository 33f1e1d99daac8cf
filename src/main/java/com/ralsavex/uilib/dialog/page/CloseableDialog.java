package com.ralsavex.uilib.dialog.page;

/**
 * 可关闭的弹框
 */
public interface CloseableDialog {

    /**
     * 业务方主动关闭弹框
     */
    void close();

    /**
     * 关闭弹框
     */
    void dismiss2();
}
