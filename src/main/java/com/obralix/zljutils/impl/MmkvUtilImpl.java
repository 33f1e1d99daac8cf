/*
 * Stores and reads string, int and boolean values in one named MMKV instance opened in
 * multi-process mode, so each process of the app sees the same data. Every call wraps its MMKV
 * call in a try block: getters fall back to the caller's default value, and setters only print the
 * failure.
 */
package com.obralix.zljutils.impl;

import android.text.TextUtils;

import com.obralix.zljutils.inter.IMmkvUtil;
import com.tencent.mmkv.MMKV;

public class MmkvUtilImpl implements IMmkvUtil {
    public final MMKV mmkv;

    public MmkvUtilImpl() {
        // MMKV needs to be initialized before this runs, and the fixed ID means every MmkvUtilImpl
        // opens the same store.
        mmkv = MMKV.mmkvWithID("ZljutilsMMKV", MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public String getString(String key, String defValue) {
        try {
            return mmkv.decodeString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    @Override
    public void putString(String key, String value) {
        try {
            mmkv.encode(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putInt(String key, int value) {
        try {
            mmkv.encode(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            return mmkv.decodeInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return mmkv.decodeBool(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        try {
            mmkv.encode(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the named keys: each stored key that matches none of the arguments is deleted.
     * With keys {"a"} and stored keys {"a","b","c"}, only "a" survives, and passing no keys at all
     * clears the whole store.
     */
    @Override
    public void removeKeys(String... keys) {
        try {
            String[] strings = mmkv.allKeys();
            if (strings != null && strings.length != 0) {
                for (String key : strings) {
                    boolean flag = false;
                    for (String key2 : keys) {
                        if (TextUtils.equals(key2, key)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        mmkv.removeValueForKey(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getString there is no caller default here; an exception yields an empty string.
     */
    @Override
    public String getValueText(String key) {
        try {
            return mmkv.decodeString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
