/*
 * Declares a key-value store with two write styles: void set methods, and put methods plus remove
 * that return the store itself so calls chain. It also declares typed getters that take defaults,
 * a key test, clearing, size, and two commit calls.
 */
package com.ralsavex.module.coreutils.interf;

import androidx.annotation.Nullable;

import java.util.Set;

public interface SharePreferenceUtil {

    void setInt(String key, int value);

    void setBoolean(String key, boolean value);

    void setFloat(String key, float value);

    /**
     * Takes a boxed Long, unlike putLong, which takes a primitive long.
     */
    void setLong(String key, Long value);

    void setString(String key, String value);

    void setStringSet(String key, Set<String> values);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    boolean containKey(String key);

    SharePreferenceUtil remove(String key);

    void deleteAll();

    void commit();

    void realCommit();

    double getSize();

    @Deprecated
    void clearSpFile(String spFileName);

    // 扩展任意类型 PutValue
    SharePreferenceUtil putInt(String key, int value);

    SharePreferenceUtil putLong(String key, long value);

    SharePreferenceUtil putFloat(String key, float value);

    SharePreferenceUtil putBoolean(String key, boolean value);

    /**
     * Marks its value Nullable, unlike setString.
     */
    SharePreferenceUtil putString(String key, @Nullable String value);

    SharePreferenceUtil putStringSet(String key, Set<String> value);
}
