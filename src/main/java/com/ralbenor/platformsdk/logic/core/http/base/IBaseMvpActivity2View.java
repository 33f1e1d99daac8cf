package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * LifeBaseMvpActivity的视图回调
 */
public interface IBaseMvpActivity2View extends IBaseView {
}
