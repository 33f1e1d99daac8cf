/*
 * Callback that CoreDialog invokes in place of its default back-key behavior.
 */
package com.ralsavex.uilib.dialog;

public interface IBackPresser {
    /**
     * 处理返回按钮
     */
    void handleBack();
}
