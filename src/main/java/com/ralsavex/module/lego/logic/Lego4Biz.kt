/*
 * Singleton tracking proxy for business events. It is set up like Lego4Apm but keeps an
 * open-client URL, which gets a default when blank.
 */
package com.ralsavex.module.lego.logic

import com.ralsavex.module.lego.logic.utils.LegoTransfer4ApmHelper

/**
 * <p>用于业务埋点的上报客户端<p/>
 */
object Lego4Biz : ILegoProxy() {

    const val LOG_DIR_NAME = "lego"

    const val SEND_URL_NORMAL = "https://lego.analytics.example/v1/coke"

    const val SEND_URL_OPEN_CLIENT = "https://lego.analytics.example/v1/blood"

    /**
     * 初始化用于业务埋点的客户端，已初始化时更新其配置<p/>
     */
    @JvmStatic
    fun init(builder: LegoBuilder) {
        if (builder.dirName.isNullOrBlank()) {
            builder.setDirName(LOG_DIR_NAME)
        }
        if (builder.sendUrl.isNullOrBlank()) {
            builder.setSendUrl(SEND_URL_NORMAL)
        }
        if (builder.sendUrlOpenClient.isNullOrBlank()) {
            builder.setSendUrlOpenClient(SEND_URL_OPEN_CLIENT)
        }
        // Locking ensures a race between init calls builds only one client; later calls
        // reconfigure that client.
        synchronized(Lego4Biz) {
            if (legoClient == null) {
                legoClient = builder.build()
            } else {
                legoClient?.updateBuilder(builder)
            }
        }
        // Runs on every init call, including re-inits, after the client exists.
        LegoTransfer4ApmHelper.init()
    }

}
