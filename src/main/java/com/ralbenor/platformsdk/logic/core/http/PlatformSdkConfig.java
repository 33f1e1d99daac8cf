/*
 * Mutable static settings for common request parameters; PublicParamPools reads deviceId,
 * appVersion and appFromDevice on every lookup.
 */
package com.ralbenor.platformsdk.logic.core.http;

public class PlatformSdkConfig {
	public static String appFromDevice = "phone";
	public static String appVersion = "";
	public static String deviceId = "";
	public static String appName = "";
	/**
	 * 公共请求头User-Agent的值
	 */
	public static String userAgent = "";
}
