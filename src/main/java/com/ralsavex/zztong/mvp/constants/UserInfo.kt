/*
 * Keeps user state shared app-wide: a timestamp starting at zero and observable message data.
 */
package com.ralsavex.zztong.mvp.constants

import androidx.lifecycle.MutableLiveData

import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean

/**
 * 用户相关的全局状态。
 */
object UserInfo {
    @JvmField
    var lastUpdateTime: Long = 0

    @JvmField
    val messageLiveData = MutableLiveData<MessageInfoBean>()
}
