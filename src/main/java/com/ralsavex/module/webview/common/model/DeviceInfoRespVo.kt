package com.ralsavex.module.webview.common.model

import androidx.annotation.Keep

@Keep
class DeviceInfoRespVo {

    //设备信息
    var deviceInfo: DeviceInfo? = null

    // 定位
    var location: LocationInfo? = null

    //当前连接WIFI信息
    var wifiInfo: WifiInfo? = null


    /**
     * Every field is a String, including numeric codes such as networkType and hasRoot, so values
     * are sent as text.
     */
    @Keep
    class DeviceInfo {
        // 操作系统
        var os: String? = null

        // 手机型号
        var handsetVersion: String? = null

        // 手机品牌
        var handsetBrand: String? = null

        // 手机制造商
        var handsetMarker: String? = null

        // 唯一标识imei
        var imei: String? = null

        // 安卓id
        var androidId: String? = null

        // oaid
        var oaid: String? = null

        // 手机Mac地址
        var mac: String? = null

        // 系统版本号
        var deviceVersion: String? = null

        // 硬件名称
        var deviceName: String? = null

        // 硬件类型
        var deviceType: String? = null

        // 硬件厂商ID
        var deviceBuildVersion: String? = null

        // 设备网络状态	0=网络状态未知 1=无网络 2= wifi 3=2G 4=3G	5=4G 6=5G
        var networkType: String? = null

        // 手机是否root，0=未知 ; 1=结果(非root); 2=结果(root)
        var hasRoot: String? = null
    }

    /**
     * latitude, longitude and accuracy are strings; type 0 marks a failed lookup, so the
     * coordinates may be absent then.
     */
    @Keep
    class LocationInfo {

        // 纬度
        var latitude: String? = null

        // 经度
        var longitude: String? = null

        // 定位权限类型，0=位置信息获取失败;1=基站定位;2=GPS定位
        var type: String? = null

        // 精准度
        var accuracy: String? = null
    }

    /**
     * isCurrent uses "0"/"1" text rather than a Boolean.
     */
    @Keep
    class WifiInfo {

        // 是否连接	0=未连接 1=已连接
        var isCurrent: String? = null

        // WIFI名称
        var ssid: String? = null

        // 路由器mac
        var bssid: String? = null

        // 该WiFi强度
        var level: String? = null
    }
}
