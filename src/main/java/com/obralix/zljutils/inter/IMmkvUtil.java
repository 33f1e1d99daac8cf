/*
 * Contract for a key-value store of strings, ints and booleans. The default methods reduce to the
 * abstract ones, so an implementation supplies only the abstract methods.
 */
package com.obralix.zljutils.inter;

public interface IMmkvUtil {
    String getString(String key, String defValue);

    void putString(String key, String value);

    void putInt(String key, int value);

    int getInt(String key, int defValue);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    void removeKeys(String... keys);

    String getValueText(String key);

    default String getString(String key) {
        // A missing key yields null here.
        return getString(key, null);
    }

    default String getStringOrDefault(String key, String defValue) {
        // Only renames getString(key, defValue).
        return getString(key, defValue);
    }

    /**
     * Stores an Integer or Boolean as such; any other value is stored as its text.
     */
    default void putValue(String key, Object value) {
        // Types are checked in order. Integer and Boolean keep their type, and anything else
        // becomes text, e.g. a Long 5 is stored as "5".
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            // Null is passed on as null, not as the text "null".
            putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
