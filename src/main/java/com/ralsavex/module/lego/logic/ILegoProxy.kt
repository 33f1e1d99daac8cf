/*
 * Forwards every tracking call to one LegoClient held in legoClient, which subclasses set from
 * their init methods. Until that field is set, each call does nothing because of the safe call, so
 * writes, sends and settings made before init are not kept. The companion only hands out a
 * LegoBuilder, which callers configure and pass to a subclass init.
 */
package com.ralsavex.module.lego.logic

import android.content.Context
import com.ralsavex.module.lego.logic.core.LegoClient
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback

/**
 * <p>埋点客户端代理的公共功能<p/>
 */
abstract class ILegoProxy {

    /**
     * 客户端实现类
     */
    internal var legoClient: LegoClient? = null

    companion object {
        @JvmStatic
        fun createBuilder(appContext: Context) : LegoBuilder {
            return LegoBuilder(appContext)
        }
    }

    /**
     * 修改设备id<p/>
     */
    fun setDeviceId(deviceId: String?) {
        // The id is not stored here, so a value set before init is lost and must be set again
        // afterwards.
        legoClient?.setDeviceId(deviceId)
    }

    /**
     * 修改设备qid<p/>
     */
    fun setDeviceQId(deviceQId: String?) {
        legoClient?.setDeviceQId(deviceQId)
    }

    /**
     * 修改经纬度<p/>
     */
    fun setLocation(latitude: Double?, longitude: Double?) {
        legoClient?.setLocation(latitude, longitude)
    }

    /**
     * 设置uid<p/>
     */
    fun setUid(uid: String?) {
        legoClient?.setUid(uid)
    }

    /**
     * 设置日志上报间隔<p/>
     */
    fun setReportInterval(reportInterval: Long) {
        // The interval value is passed to the client without any check or unit conversion.
        legoClient?.setReportInterval(reportInterval)
    }

    /**
     * 添加日志上报的公共参数<p/>
     */
    fun appendCommonTraceParam(key: String?, value: String?) {
        legoClient?.appendCommonTraceParam(key, value)
    }

    /**
     * 记录日志<p/>
     */
    fun write(pageType: String?, actionType: String?) {
        // All three write overloads carry pageType and actionType. The others add a params map and
        // a cate value, and every overload drops the record when there is no client.
        legoClient?.write(pageType, actionType)
    }

    /**
     * 记录日志<p/>
     */
    fun write(pageType: String?, actionType: String?, params: Map<out String?, String?>?) {
        legoClient?.write(pageType, actionType, params)
    }

    /**
     * 记录日志<p/>
     */
    fun write(pageType: String?, actionType: String?, cate: String?, params: Map<out String?, String?>?) {
        legoClient?.write(pageType, actionType, cate, params)
    }

    /**
     * 发送本地缓存的日志<p/>
     */
    fun send() {
        // Sends without a callback, so the caller gets no result.
        legoClient?.send()
    }

    /**
     * 发送本地缓存的日志<p/>
     */
    fun send(callback: ILegoSendCallback?) {
        // With no client the callback is never invoked, so code that waits on it gets no answer.
        legoClient?.send(callback)
    }

    /**
     * 添加日志监听<p/>
     */
    fun addLogListener(logListener: ILegoLogListener?) {
        // A listener added before init is not attached later.
        legoClient?.addLogListener(logListener)
    }

    /**
     * 移除日志监听<p/>
     */
    fun removeLogListener(logListener: ILegoLogListener?) {
        legoClient?.removeLogListener(logListener)
    }

    /**
     * 设置日志拦截器<p/>
     */
    fun setLogInterceptor(logInterceptor: ILegoLogInterceptor?) {
        legoClient?.setLogInterceptor(logInterceptor)
    }

    /**
     * 设置转换拦截器<p/>
     */
    fun setTransformInterceptor(logInterceptor: ILegoLogInterceptor?) {
        // Takes the same interceptor type as setLogInterceptor but passes it to the client's
        // setTransformInterceptor instead.
        legoClient?.setTransformInterceptor(logInterceptor)
    }

    /**
     * 增加参数变更时的回调<p/>
     */
    fun addParamChangeListener(listener: ILegoParamChangeListener?) {
        // Like the log listeners, this does nothing until init has set the client.
        legoClient?.addParamChangeListener(listener)
    }

    /**
     * 移除参数变更时的回调<p/>
     */
    fun removeParamChangeListener(listener: ILegoParamChangeListener?) {
        legoClient?.removeParamChangeListener(listener)
    }

}
