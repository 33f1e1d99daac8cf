package com.ralsavex.uilib.zzplaceholder

import android.view.View

/**
 * Extends the base callback with a click on the placeholder button.
 */
interface NetAndBtnPlaceHolderCallback : PlaceHolderCallback {
    /**
     * @param btnView 点击事件所在View
     * @param state 显示占位图的类型
     */
    fun onStateChanged(btnView: View?, state: IPlaceHolderLayout.State?)
}
