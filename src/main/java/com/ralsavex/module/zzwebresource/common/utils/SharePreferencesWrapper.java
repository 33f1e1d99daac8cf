/*
 * Holds one process-wide SharedPreferences file, named "ZZWebResource" and opened in private mode,
 * behind a singleton, and offers typed get and set pairs for boolean, String, long and int values.
 * Call init with a Context before any getter or setter, because every accessor reads
 * sSharedPreferences directly and it stays null until init assigns it. Setters write through
 * apply.
 */
package com.ralsavex.module.zzwebresource.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link SharedPreferences}的封装
 */

public class SharePreferencesWrapper {

    public SharePreferencesWrapper() {

    }

    /**
     * Volatile so that the double-checked assignment in init is seen fully by other threads that
     * read it without the lock.
     */
    private volatile SharedPreferences sSharedPreferences;

    /**
     * Holder class whose static initializer builds the single instance the first time get or init
     * touches it.
     */
    public static class Singleton {
        /**
         * 单例对象
         */
        private static SharePreferencesWrapper sInstance = new SharePreferencesWrapper();

        private Singleton() {

        }
    }

    /**
     * 获取单例
     * @return 单例对象
     */
    public static SharePreferencesWrapper get() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // The first check skips the lock once prefs exist, and the second check inside the lock
        // stops two racing callers from both assigning it.
        if (Singleton.sInstance.sSharedPreferences == null) {
            synchronized (Singleton.class) {
                if (Singleton.sInstance.sSharedPreferences == null) {
                    Singleton.sInstance.sSharedPreferences = context.getSharedPreferences("ZZWebResource", Context.MODE_PRIVATE);
                }
            }
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sSharedPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sSharedPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sSharedPreferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sSharedPreferences.getLong(key, defValue);
    }

    /**
     * The boxed Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void setLong(String key, Long value) {
        sSharedPreferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sSharedPreferences.getInt(key, defValue);
    }

    /**
     * Stores the argument named defValue as the value under key.
     */
    public void setInt(String key, int defValue) {
        sSharedPreferences.edit().putInt(key, defValue).apply();
    }
}
