/*
 * Declares no members, so it defines no level values.
 */
package com.dortefen.ralsavex.support.zlog.main;

public class ZLogLevel {
}
