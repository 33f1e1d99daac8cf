/*
 * Keeps a preview input and its result callback in a ViewModel, so components that share the same
 * ViewModel store can read what another component set. Both fields start null and are plain
 * mutable slots.
 */
package com.ralsavex.base.imagepreviewer.luxury.data

import androidx.lifecycle.ViewModel

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo
import com.ralsavex.module.coreutils.interf.IResult

/**
 * 中转对象，用于共享配置信息与回调
 */
class LuxuryLocalMediaViewModel : ViewModel() {
    /**
     * 用户的配置信息
     */
    var input: LuxuryLocalMediaViewInput? = null

    /**
     * 用户的回调
     */
    var callback: IResult<LocalMediaCallbackInfo>? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
