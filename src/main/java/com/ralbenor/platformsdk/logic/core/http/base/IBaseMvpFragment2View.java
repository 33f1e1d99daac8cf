package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * BaseMvpFragment2的视图回调
 */
public interface IBaseMvpFragment2View extends IBaseView {
}
