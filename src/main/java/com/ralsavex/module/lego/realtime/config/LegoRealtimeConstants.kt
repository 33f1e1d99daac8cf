/*
 * Holds the string keys used to name report fields as compile-time constants. Most share the
 * hyphenated lego- prefix, while FLAG and USER_ID are short plain keys.
 */
package com.ralsavex.module.lego.realtime.config

object LegoRealtimeConstants {

    /**
     * 上报标记
     */
    const val FLAG = "f"

    /**
     * 设备唯一标识
     */
    const val DEV_ID = "lego-devid"

    /**
     * 设备唯一标识
     */
    const val DEV_ID_UNDERLINE = "lego_devid"

    /**
     * Hyphenated key for the second device identifier; DEV_ID_Q_UNDERLINE below spells the same
     * name with an underscore, just as DEV_ID and DEV_ID_UNDERLINE do for the first identifier.
     */
    const val DEV_ID_Q = "lego-devqid"

    const val DEV_ID_Q_UNDERLINE = "lego_devqid"

    const val AK47 = "lego-ak47"

    /**
     * 操作系统
     */
    const val OS = "lego-os"

    /**
     * 用户id
     */
    const val USER_ID = "uid"

    /**
     * 时间
     */
    const val TIME = "lego-clienttime"

    /**
     * 品牌
     */
    const val BRAND = "lego-brand"

    /**
     *操作系统版本
     */
    const val OSV = "lego-osv"

    /**
     * 分辨率
     */
    const val RESOLUTION = "lego-resolution"

    /**
     * 网络类型
     */
    const val NET_TYPE = "lego-apn"

    /**
     *地理信息经度
     */
    const val LON_ID = "lego-lon"

    /**
     * 地理信息纬度
     */
    const val LAT_ID = "lego-lat"

    /**
     * 分类id
     */
    const val CATE_ID = "lego-cateid"

    /**
     * appId
     */
    const val APP_ID = "lego-appid"

    /**
     * user agent
     */
    const val UA = "lego-ua"

    /**
     * app版本号
     */
    const val SOFTWARE_VERSION = "lego-version"

    /**
     * 渠道号
     */
    const val CHANNEL_ID = "lego-channelid"

    /**
     * 城市id
     */
    const val CITY_ID = "lego-cityid"

    /**
     * 产品id
     */
    const val PRODUCT_ID = "lego-productorid"

    /**
     * mac地址
     */
    const val MAC_ADDRESS = "lego-mac"

    /**
     * 唯一id
     */
    const val UNIQUE_ID = "lego-uniqueid"


}
