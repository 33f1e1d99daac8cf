package com.ralsavex.uilib.zzplaceholder;

/**
 * Description 占位图点击回调
 */
public interface PlaceHolderCallback {
    /**
     * 占位图状态点击回调
     *
     * @param state 状态
     */
    void onStateClick(IPlaceHolderLayout.State state);
}
