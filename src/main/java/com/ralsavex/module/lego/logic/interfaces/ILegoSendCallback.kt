package com.ralsavex.module.lego.logic.interfaces

/**
 * @Description : 发送结果回调
 */
interface ILegoSendCallback {

    /**
     * 发送结果回调
     */
    fun onResult(success: Boolean, response: String)
}
