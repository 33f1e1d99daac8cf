/*
 * Deprecated holder of one constant, its Logger tag "58_UUIDUtils".
 */
package com.dortefen.lego.utils;

import com.dortefen.lego.logger.Logger;

@Deprecated
public class UUIDUtils {

    public static final String TAG = Logger.getTag(UUIDUtils.class);
}
