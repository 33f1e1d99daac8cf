/*
 * Wraps Android Base64 decoding with default flags, returning raw bytes.
 */
package com.ralsavex.module.zzwebresource.common.security;

import android.util.Base64;

public class Coder {

    public static byte[] decryptBASE64(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }
}
