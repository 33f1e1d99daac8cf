/*
 * Skips the app update step and only writes a debug log line under the log_zzt tag.
 */
package com.ralsavex.zztong.mvp.main.update

import android.app.Activity
import com.obralix.zljutils.ZljUtils

class CheckUpdateBoot{
    

    /**
     * 先不做app更新
     */
    fun skipUpdate(activity : Activity){
        ZljUtils.getLogUtil().d("log_zzt","先不做更新")
    }
    

}
