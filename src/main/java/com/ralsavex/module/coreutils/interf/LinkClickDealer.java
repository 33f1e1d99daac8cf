/*
 * Callback taking a pattern string, a count and the clicked View.
 */
package com.ralsavex.module.coreutils.interf;

import android.view.View;

public interface LinkClickDealer {
    void deal(String pattern, int count, View span);
}
