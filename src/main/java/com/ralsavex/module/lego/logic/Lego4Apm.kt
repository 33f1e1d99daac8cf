/*
 * Singleton tracking proxy for technical metrics. init fills in a default directory and URL when
 * they are blank, clears the open-client URL, then builds the shared client once and passes any
 * later builder to updateBuilder.
 */
package com.ralsavex.module.lego.logic

/**
 * <p>用于技术埋点上报客户端<p/>
 */
object Lego4Apm : ILegoProxy() {

    const val LOG_DIR_NAME = "lego4apm"

    const val SEND_URL_NORMAL = "https://lego-tech.analytics.example/v1/coke-tech"

    /**
     * 初始化用于技术埋点上报的客户端，已初始化时更新其配置<p/>
     */
    @JvmStatic
    fun init(builder: LegoBuilder) {
        if (builder.dirName.isNullOrBlank()) {
            builder.setDirName(LOG_DIR_NAME)
        }
        if (builder.sendUrl.isNullOrBlank()) {
            builder.setSendUrl(SEND_URL_NORMAL)
        }
        builder.setSendUrlOpenClient(null)
        // Locking on the object makes concurrent first calls build only one client.
        synchronized(Lego4Apm) {
            if (legoClient == null) {
                legoClient = builder.build()
            } else {
                legoClient?.updateBuilder(builder)
            }
        }
    }

}
