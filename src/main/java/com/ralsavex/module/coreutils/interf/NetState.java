/*
 * A field-free enum, so values can be compared with == or switched on.
 */
package com.ralsavex.module.coreutils.interf;

/**
 * 网络状态：无网络、WIFI、2G/3G/4G/5G 移动网络，或无法识别的网络。
 */
public enum NetState {
    NET_NO,
    NET_WIFI,
    NET_2G,
    NET_3G,
    NET_4G,
    NET_5G,
    NET_UNKNOWN
}
