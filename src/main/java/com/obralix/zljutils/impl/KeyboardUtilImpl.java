/*
 * Implements IKeyboardUtil with a public state int that starts at 0 and an empty listener
 * interface.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IKeyboardUtil;

public class KeyboardUtilImpl implements IKeyboardUtil {
    public interface OnSoftInputChangedListener {
    }

    public int softInputState = 0;
}
