/*
 * Supplies two kinds of request id: a process-wide increasing integer for local bookkeeping and a
 * random UUID string for the request-id header.
 */
package com.ralbenor.platformsdk.logic.core.http;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestIdMgr {
	public static volatile RequestIdMgr instance;
	public static AtomicInteger requestCounter = new AtomicInteger(1);

	public static RequestIdMgr getInstance() {
		if (null == instance) {
			synchronized (RequestIdMgr.class) {
				if (null == instance) {
					instance = new RequestIdMgr();
				}
			}
		}
		return instance;
	}

	/**
	 * 本地请求id，用于RequestMgr中登记和取消请求
	 */
	public int generateRequestId() {
		// The counter is static and atomic, so concurrent callers get distinct ids: the first call
		// returns 1, the next 2; past Integer.MAX_VALUE it wraps to negative values.
		return requestCounter.getAndIncrement();
	}

	/**
	 * 随请求头request-id发给服务端的唯一标识
	 */
	public String getRequestId() {
		// Nothing is stored, so each call gives a new value unrelated to generateRequestId.
		return UUID.randomUUID().toString();
	}
}
