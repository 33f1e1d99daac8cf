/*
 * Keeps a private list typed to a listener interface that declares no methods.
 */
package com.ralsavex.abtest.utils

object UpgradeABUtil {

    /**
     * ab更新实验组初始化监听器
     */
    private var abFinishCallbackList = arrayListOf<UpgradeABInitListener>()


    interface UpgradeABInitListener{


    }
}
