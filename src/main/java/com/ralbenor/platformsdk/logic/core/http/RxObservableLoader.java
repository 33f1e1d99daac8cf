/*
 * Static factories that each return a new ObservableTransformer per call, meant to be applied to
 * an Observable with compose so a request chain gets its threading in one step.
 */
package com.ralbenor.platformsdk.logic.core.http;

import io.reactivex.ObservableTransformer;

/**
 * Named holder for the transformer classes.
 */
public class RxObservableLoader {

	/**
	 * 后台线程请求，主线程接收结果
	 */
	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> doUiObserve() {
		return new IoToMainTransformer();
	}

	/**
	 * 计算线程处理，主线程接收结果
	 */
	@SuppressWarnings("unchecked")
	public static <T> ObservableTransformer<T, T> applySchedulers() {
		// The transformer comes back typed for the caller's T even though its class is not
		// parameterized here, which is why the unchecked warning is suppressed.
		return new ComputationToMainTransformer();
	}
}
