/*
 * Deprecated contract for parsing int and long values from strings; abstract.
 */
package com.ralsavex.util.interf;

/**
 * 主要是解析部分的一些功能
 */
@Deprecated
public interface ParseUtil {

    int parseInt(String num);

    long parseLong(String str, long defaultRadix);
}
