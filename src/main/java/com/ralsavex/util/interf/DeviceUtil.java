/*
 * Deprecated contract for network, brand and display-size queries, all abstract.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface DeviceUtil {

    boolean isNetworkAvailable();

    String getBrand();

    int getDisplayWidth();

    int[] getDisplayWidthAndHeight();
}
