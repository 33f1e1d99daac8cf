package com.ralsavex.module.privacy.information

import androidx.annotation.Keep

/**
 * 应用程序列表。
 *
 */
@Keep
class ZZAppListVo {

    /**
     * 列表。
     *
     */
    var list: String? = null

    /**
     * 安装时间。
     *
     */
    var installTime: String? = null

}
