/*
 * Declares hiding the soft keyboard by View or by window token, and showing it.
 */
package com.ralsavex.module.coreutils.interf;

import android.os.IBinder;
import android.view.View;

public interface KeyboardUtil {

    void closeKeyboard(View mEditText);

    void closeKeyBoard(IBinder iBinder);

    void showKeyBoard(View mEditText);

}
