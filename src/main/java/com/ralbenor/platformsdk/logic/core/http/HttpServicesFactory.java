/*
 * Lazily creates and caches one Retrofit service proxy per interface class, all built from
 * RetrofitMgr's retrofit field, which is bound to clientV2. The factory itself is a lazily created
 * singleton.
 */
package com.ralbenor.platformsdk.logic.core.http;

import java.util.concurrent.ConcurrentHashMap;

public class HttpServicesFactory {
	public static HttpServicesFactory instance;
	public ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();

	public static HttpServicesFactory getInstance() {
		if (null == instance) {
			synchronized (HttpServicesFactory.class) {
				if (null == instance) {
					instance = new HttpServicesFactory();
				}
			}
		}
		return instance;
	}

	public <T> T getService(Class<T> clazz) {
		Object service = serviceCache.get(clazz);
		// Two threads missing the cache at once may each create a proxy; the later put replaces
		// the earlier one in the cache.
		if (null == service) {
			service = RetrofitMgr.getInstance().retrofit.create(clazz);
			serviceCache.put(clazz, service);
		}
		return (T) service;
	}
}
