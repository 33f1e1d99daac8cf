/*
 * Forwards chosen log events to APM. init registers a single interceptor with Lego4Biz. For each
 * event, the interceptor checks the pageType and actionType pair against a fixed list. A matching
 * event is written through Lego4Apm and the interceptor returns true; any other event returns
 * false and is not written. The list is built on the first lookup.
 */
package com.ralsavex.module.lego.logic.utils

import android.content.Context
import com.ralsavex.module.lego.logic.Lego4Apm
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor

object LegoTransfer4ApmHelper {

    private const val TAG = "LegoTransfer4ApmHelper"

    private var isInit = false

    /**
     * 转发到APM的数据类型
     */
    private val transferLogDataTypesLazy: Lazy<ArrayList<TransferLogDataType>> = lazy {
        val transferLogDataTypes = ArrayList<TransferLogDataType>()
        // H5请求拦截
        transferLogDataTypes.add(TransferLogDataType("webWhiteAuth", "webUrlAuthUsage"))
        // 原生js方法结果
        transferLogDataTypes.add(TransferLogDataType("ZHUANZHUANM", "nativeMethodResult"))
        // 原生js方法被调用
        transferLogDataTypes.add(TransferLogDataType("ZHUANZHUANM", "nativeMethodCalled"))
        // WebView加载URL
        transferLogDataTypes.add(TransferLogDataType("ZHUANZHUANM", "webViewLoadUrl"))
        // 预热操作
        transferLogDataTypes.add(TransferLogDataType("PreRender", "renderTime"))
        transferLogDataTypes.add(TransferLogDataType("mOfflinePage", "offlineInterceptSuccess"))
        transferLogDataTypes.add(TransferLogDataType("application", "onTrimMemory"))
        transferLogDataTypes.add(TransferLogDataType("homeTab", "feedRequest"))
        transferLogDataTypes.add(TransferLogDataType("PAGELOGIN", "loginSuccess"))
        transferLogDataTypes
    }
    private val transferLogDataTypes: ArrayList<TransferLogDataType>
        get() = transferLogDataTypesLazy.value

    /**
     * A matching event is written to Lego4Apm with its cate and dataMap unchanged.
     */
    private val iLegoLogInterceptor: ILegoLogInterceptor =
                object : ILegoLogInterceptor {
                    override fun intercept(
                        context: Context, pageType: String, actionType: String,
                        cate: String?, dataMap: Map<String, String>
                    ): Boolean {
                        if (isTransferLogDataType(pageType, actionType)) {
                            Lego4Apm.write(pageType, actionType, cate, dataMap)
                            return true
                        }
                        return false
                    }
                }

    /**
     * The isInit flag stops repeated calls from registering the interceptor again.
     */
    fun init() {
        if (!isInit) {
            isInit = true
            Lego4Biz.setTransformInterceptor(iLegoLogInterceptor)
        }
    }

    /**
     * A linear scan in which both fields must match, so "ZHUANZHUANM" with "renderTime" gives
     * false.
     */
    fun isTransferLogDataType(pageType: String, actionType: String): Boolean {
        for (item in transferLogDataTypes) {
            if (pageType == item.pageType && actionType == item.actionType) {
                return true
            }
        }
        return false
    }

    data class TransferLogDataType(val pageType: String, val actionType: String)
}
