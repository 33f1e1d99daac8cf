/*
 * Deprecated key-value preference contract; removeKey returns the util itself, so calls can be
 * chained.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface SharePreferenceUtil {
    boolean hasKey(String key);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean2(String key, boolean value);

    String getString(String key, String defValue);

    SharePreferenceUtil removeKey(String key);
}
