/*
 * Raw transformer for chains that stay off the UI thread: observeOn(io) still hands each item to
 * an io worker, which may be a different thread from the upstream one.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Uses the same Schedulers scheduler in both calls and never involves the Android main thread.
 */
public class IoToIoTransformer implements ObservableTransformer {
	@Override
	public ObservableSource apply(Observable upstream) {
		return upstream.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io());
	}
}
