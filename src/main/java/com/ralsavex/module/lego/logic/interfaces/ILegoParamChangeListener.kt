package com.ralsavex.module.lego.logic.interfaces

/**
 * @Description : 参数变化监听器
 */
interface ILegoParamChangeListener {

    /**
     * 设置当前用户Id
     */
    fun setUid(uid: String)

    /**
     * 设备deviceId
     */
    fun setDeviceId(deviceId: String)

    /**
     * 设置经纬度
     */
    fun setLocation(latitude: Double, longitude: Double)

    /**
     * 设置自定义参数
     */
    fun appendCommonParams(key: String, value: String)
}
