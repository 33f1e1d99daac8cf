/*
 * Registry that maps local request ids to their RxJava Disposable, shared through a lazily created
 * singleton.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

public class RequestMgr {
	public static RequestMgr instance;
	public ConcurrentHashMap<Integer, Disposable> requests = new ConcurrentHashMap<>();

	public static RequestMgr getInstance() {
		if (null == instance) {
			synchronized (RequestMgr.class) {
				if (null == instance) {
					instance = new RequestMgr();
				}
			}
		}
		return instance;
	}

	public void addRequest(int requestId, Disposable disposable) {
		// Registering an id again replaces the earlier disposable for it.
		requests.put(requestId, disposable);
	}

	public void cancelRequest(int requestId) {
		// Removes the entry for the id and does nothing for an unknown id; the Disposable itself
		// is not touched here.
		requests.remove(requestId);
	}
}
