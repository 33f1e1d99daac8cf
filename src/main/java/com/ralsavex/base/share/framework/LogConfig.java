/*
 * Supplies the log tag the share platforms pass to Logger.
 */
package com.ralsavex.base.share.framework;

public class LogConfig {
	public static final String TAG =  "zz_share";

}
