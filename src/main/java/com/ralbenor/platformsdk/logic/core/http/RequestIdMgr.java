package com.ralbenor.platformsdk.logic.core.http;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestIdMgr {
	public static volatile RequestIdMgr instance;
	/**
	 * Shared across all users of this class and starts at 1.
	 */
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
}
