/*
 * Declares only an empty nested Builder and a static changeQuickRedirect field.
 */
package com.ralsavex.zpm.buz

import com.meituan.robust.ChangeQuickRedirect

class CommodityCommonParams {
    class Builder

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
