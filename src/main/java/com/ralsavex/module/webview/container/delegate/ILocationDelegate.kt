package com.ralsavex.module.webview.container.delegate

import androidx.annotation.Size

/**
 * 定位信息代理
 *
 */
open interface ILocationDelegate {

    /**
     * 获得经纬度
     *
     * @return 0 latitude
     *  1 longitude
     */
    @Size(2)
    fun getLatLng(): Array<Double?>?

}
