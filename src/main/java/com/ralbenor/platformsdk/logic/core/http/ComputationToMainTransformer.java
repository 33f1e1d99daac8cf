/*
 * Raw ObservableTransformer for CPU-bound chains: subscription runs on the computation pool, whose
 * size follows the CPU count, and items are delivered on the Android main thread.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComputationToMainTransformer implements ObservableTransformer {
	@Override
	public ObservableSource apply(Observable upstream) {
		// Also ends with AndroidSchedulers.mainThread, like IoToMainTransformer, but starts from
		// a different Schedulers field.
		return upstream.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
