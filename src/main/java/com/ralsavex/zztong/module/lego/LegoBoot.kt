/*
 * Boot step that configures two logging pipelines, the batch client behind Lego4Biz and the
 * LegoRealtime reporter. execute gathers the product id, device id, version name and current uid,
 * fills a LegoConfig builder, and hands its values to Lego4Biz.init. It then sets the uid and a
 * common seller parameter before calling initRealtime with the same ids. initRealtime configures
 * LegoRealtime and links it to Lego4Biz: an interceptor offers events logged through Lego4Biz to
 * the real-time side, and a change listener forwards later uid, location, common-parameter and
 * device-id updates.
 */
package com.ralsavex.zztong.module.lego

import android.app.Application
import android.content.Context

import com.ralbenor.platformsdk.common.GlobalConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.lego.clientlog.LegoConfig
import com.ralsavex.module.lego.logic.utils.StringUtils
import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.module.lego.logic.ILegoProxy
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener
import com.ralsavex.module.lego.realtime.LegoRealtime
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.zztong.module.boot.DeviceIdBoot
import com.ralsavex.zztong.module.boot.UtilsBoot
import com.ralsavex.zztong.mvp.login.info.LoginInfo

/**
 * The boot framework orders this step after UtilsBoot and DeviceIdBoot; execute reads the device
 * id through UtilExport and falls back to an empty string when none is available.
 */
@Boot(
    name = "Lego",
    dependencies = [UtilsBoot::class, DeviceIdBoot::class]
)
public class LegoBoot : IBoot {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null;
    }

    /**
     * 初始化实时日志
     */
    private fun initRealtime(application: Application, appId: String?, productId: String?, deviceId: String?, version: String?, uid: String?) {
        if (PatchProxy.proxy(arrayOf(application, appId, productId, deviceId, version, uid), this, changeQuickRedirect, false, 16271, arrayOf<Class<*>?>(Application::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) return;
        // Each null id is replaced by an empty string before reaching the builder; location starts
        // at 0.0, 0.0 until setLocation updates it, debug and log output are off, and real-time
        // reporting is switched on.
        val config = LegoRealtimeConfig.Builder().setAppId(appId ?: "") //appid
            .setProduceId(productId ?: "")  //produceid
            .setChannel("88888888") //渠道
            .setUsePrivacyInfo(false)
            .setDeviceId(deviceId ?: "") //设备id
            .setSoftVersion(version ?: "")  //软件版本号
            .setLocation(0.0, 0.0) //经纬度
            .setUid(uid ?: "") //用户id
            .setSendUrl("https://log.service.example")
            .setDebug(false) //是否debug模式
            .setLogEnable(false)
            .setOpenRealtime(true) //是否开启实时打点
            .build() //配置完成
        // Initialised before the hooks below are registered, so any call they forward reaches a
        // configured LegoRealtime.
        LegoRealtime.initConfig(application, config)
        val proxy = Lego4Biz
        proxy.setLogInterceptor(object : ILegoLogInterceptor {
            override fun intercept(context: Context, pageType: String, actionType: String, cate: String?, dataMap: Map<String, String>): Boolean {
                // A patch may decide the outcome by returning a Boolean; otherwise
                // LegoRealtime.interceptEvent decides, with a null cate passed as an empty string,
                // and that Boolean goes back to Lego4Biz as the intercept result.
                val result = PatchProxy.proxy(arrayOf(context, pageType, actionType, cate, dataMap), this, changeQuickRedirect, false, 16272, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, String::class.java, MutableMap::class.java), Boolean::class.javaPrimitiveType!!)
                return if (result.isSupported) {
                    result.result as Boolean
                } else LegoRealtime.interceptEvent(context, pageType, actionType, cate?:"", dataMap)
            }
        })
        // Each callback mirrors a Lego4Biz parameter change into LegoRealtime; setDeviceId maps
        // onto setDevId.
        proxy.addParamChangeListener(object : ILegoParamChangeListener {
            override fun setUid(uid: String) {
                if (PatchProxy.proxy(arrayOf(uid), this, changeQuickRedirect, false, 16274, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
                LegoRealtime.setUid(uid)
            }

            override fun setLocation(latitude: Double, longitude: Double) {
                if (PatchProxy.proxy(arrayOf(latitude, longitude), this, changeQuickRedirect, false, 16275, arrayOf(Double::class.javaPrimitiveType!!, Double::class.javaPrimitiveType!!), Void.TYPE).isSupported) return
                LegoRealtime.setLocation(latitude, longitude)
            }

            override fun appendCommonParams(key: String, value: String) {
                if (PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 16273, arrayOf<Class<*>?>(String::class.java, String::class.java), Void.TYPE).isSupported) return
                LegoRealtime.appendCommonParams(key, value)
            }

            override fun setDeviceId(deviceId: String) {
                if (PatchProxy.proxy(arrayOf(deviceId), this, changeQuickRedirect, false, 16276, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) return
                LegoRealtime.setDevId(deviceId)
            }
        })
    }

    override fun execute(config: ModuleConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 16270, arrayOf<Class<*>?>(ModuleConfig::class.java), Void.TYPE).isSupported) return
        // The product id is read from the module config under the Lego producer key; a missing or
        // null property becomes an empty string, and a non-String value would fail the cast.
        var productId: String
        //生产id
        productId = config.getProperty(AppInfo.Key.LEGO_PRODUCTOR_ID()) as String? ?: ""
        var deviceId: String
        //deviceId
        deviceId = UtilExport.DEVICE_TOKEN.deviceId ?: ""
        //版本号
        var version: String
        version = GlobalConfig.ZZTConfig.defaultName ?: ""
        //用户id
        var uid = LoginInfo.getCurrentUid()?: ""
        // The builder's config object is filled field by field, and its values are later read one
        // by one into the ILegoProxy builder rather than the LegoConfig builder itself being
        // passed on.
        val builder = LegoConfig.createBuidler()
        builder.config.appid = "YOUR_APP_ID" //appid
        builder.config.produceid = productId //生产id
        builder.config.channel = "88888888" // 渠道号
        builder.config.usePrivacyInfo = false
        builder.config.deviceId = deviceId //设备id
        builder.config.softVersion = version //软件版本号
        builder.config.logEnable = false // 是否开启日志
        builder.config.dataPoolLogEnable = false // 是否开启日志
        builder.config.latitude = 0.0
        builder.config.longitude = 0.0
        builder.config.uid = uid //uid
        builder.config.sendUrl = "https://log.service.example/v1/coke" //上报地址
        builder.config.sendUrlOpenClient = "https://log.service.example/v1/blood" //上报地址
        builder.config.reportImmediately = false

        // Fallback checks: an empty report address gets the same default again, and an upload
        // interval left at 0 becomes 120000 ms, which is two minutes.
        if(StringUtils.isEmpty(builder.config.sendUrlOpenClient)){
            builder.config.sendUrlOpenClient = "https://log.service.example/v1/blood" //上报地址
        }

        if(StringUtils.isEmpty(builder.config.sendUrl)){
            builder.config.sendUrl = "https://log.service.example/v1/coke"
        }
        if(builder.config.uploadInterval==0L){
            builder.config.uploadInterval = 120000L
        }
        val legoConfig = builder.config
        // Lego4Biz is initialised from the filled config with the storage directory "lego"; setUid
        // and appendCommonTraceParam follow only after init.
        Lego4Biz.init(ILegoProxy.createBuilder(config.application).setAppId(legoConfig.appid).setProductId(legoConfig.produceid)
            .setChannel(legoConfig.channel).setUsePrivacyInfo(legoConfig.usePrivacyInfo).setDeviceId(legoConfig.deviceId)
            .setLogEnable(legoConfig.logEnable).setLocation(legoConfig.latitude, legoConfig.longitude).setUid(legoConfig.uid)
            .setSendUrl(legoConfig.sendUrl).setSendUrlOpenClient(legoConfig.sendUrlOpenClient)
            .setReportImmediately(legoConfig.reportImmediately).setReportInterval(legoConfig.uploadInterval).setDirName("lego"))
        //设置Uid
        val proxy = Lego4Biz
        proxy.setUid(uid)
        // 设置全局参数
        proxy.appendCommonTraceParam("sellerUID", LoginInfo.getUid())
        val appId = "YOUR_APP_ID"
        // The same product id, device id, version and uid given to Lego4Biz are reused, so both
        // pipelines report with matching identities.
        initRealtime(config.application, appId, productId, deviceId, version, uid)
    }
}
