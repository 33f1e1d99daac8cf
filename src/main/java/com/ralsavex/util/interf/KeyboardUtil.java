/*
 * Deprecated contract with one abstract method that takes an IBinder token.
 */
package com.ralsavex.util.interf;

import android.os.IBinder;

@Deprecated
public interface KeyboardUtil {
    /**
     * 关闭键盘
     */
    void closeKeyBoard(IBinder token);
}
