/*
 * Mutable holder that passes response headers, request time cost and HTTP status code to callers;
 * they stay null, 0 and 0 until something sets them.
 */
package com.ralsavex.module.network.retrofitzz

import com.meituan.robust.ChangeQuickRedirect

import okhttp3.Headers

/**
 * zz封装的回调请求需要的参数，需要[ZZCall]外给调用者使用
 *
 */
class ZZCallExtVo {

    companion object{
        //热修复字段
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * 响应的Headers
     */
    var responseHeaders : Headers? = null

    /**
     * 返回的requestTimeCost
     */
    var requestTimeCost:Long = 0
    /**
     * 返回的http code
     */
    var responseHttpStatusCode:Int = 0

}
