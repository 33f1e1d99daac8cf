/*
 * Deprecated class whose loading only calls Logger.getTag, storing no result.
 */
package com.dortefen.lego.utils;

import com.dortefen.lego.logger.Logger;

@Deprecated
public class LegoLogHelper {
    static {
        Logger.getTag(LegoLogHelper.class);
    }
}
