/*
 * Marks a request's stage: started, succeeded with or without data, or failed.
 */
package com.ralsavex.zztong.mvp.main.enums

enum class RequestStatus {
    /**
     * 新的请求发聩
     */
    STARTED,

    /**
     * 请求成功，有数据
     */
    SUCCESSFUL,

    /**
     * 请求成功，没有数据
     */
    SUCCESSFUL_EMPTY,

    /**
     * 请求失败
     */
    FAILED
}
