/*
 * Contract for reading named meta-data and checking whether the app is in the foreground.
 */
package com.obralix.zljutils.inter;

public interface IActivityUtil {
    String getMetaData(String namedTag);

    boolean isAppForeground();
}
