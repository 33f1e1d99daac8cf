/*
 * Preference keys and marker strings used when storing and checking device identifiers.
 */
package com.ralsavex.module.deviceutil;

public interface Constant {

    String PREFS_UNIQUE_ID = "RALSAVEX_UNIQUE_ID";
    String PREFS_UNIQUE_ID_TEMP = "RALSAVEX_UNIQUE_ID_TEMP";
    String NOT_GET_IMEI = "not_get_imei";

    String MAGICAL_ANDROID_ID = "9774d56d682e549c";

}
