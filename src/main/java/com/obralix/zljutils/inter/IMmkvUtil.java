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
}
