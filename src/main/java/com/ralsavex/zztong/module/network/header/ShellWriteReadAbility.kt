package com.ralsavex.zztong.module.network.header

import androidx.annotation.Keep
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AbilityGroupForWeb
class ShellWriteReadAbility : AbilityForWeb() {

    companion object{
        /**
         * Prefix joined to every key from the web side, so a key "token" is kept in the store as
         * "ShellAbility_token".
         */
        const val KEY = "ShellAbility_"
    }

    @AbilityMethodForWeb(param = ShellWriteParam::class)
    fun shellRead(req : WebViewReq<ShellWriteParam>){
        val key = req.data.key
        // Null and empty keys are both rejected with code -1 before any background work starts.
        if(key.isNullOrEmpty()){
            req.complete(-1, "key不能为空")
            return
        }
        // The store lookup runs on the IO dispatcher, and the request is completed later from
        // inside the coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            val info = AppInfoDaoUtil.getInstance().queryUnique(
                KEY + key
            )
            // A key with no stored entry gives null, which is still returned with code 0.
            val value = info?.value
            // The reply is sent from the Main dispatcher, not from the IO thread.
            withContext (Dispatchers.Main){
                req.complete(0, "读取成功", *arrayOf("value", value))
            }
        }
    }

    @AbilityMethodForWeb(param = ShellWriteParam::class)
    fun shellWrite(req : WebViewReq<ShellWriteParam>){

        val key = req.data.key
        if(key.isNullOrEmpty()){
            req.complete(-1, "key不能为空")
            return
        }
        // The value may be null; for ppu and uid a null or empty value clears the header instead
        // of writing it.
        val writeValue = req.data.value
        GlobalScope.launch(Dispatchers.IO) {
            // "ppu" and "uid" go to the network headers, other keys to the local store
            if("ppu".equals(key, ignoreCase = true)){
                // Because of ignoreCase, "PPU" or "Ppu" also take this branch.
                if(writeValue.isNullOrEmpty()){
                    NetworkHeaderManager.PPU.clear()
                }else{
                    NetworkHeaderManager.PPU.write(writeValue)
                }
            }else if("uid".equals(key, ignoreCase = true)){
                if(writeValue.isNullOrEmpty()){
                    NetworkHeaderManager.UID.clear()
                }else{
                    NetworkHeaderManager.UID.write(writeValue)
                }
            }else{
                // Only this branch uses the prefix, and shellRead looks only in the store, so ppu
                // and uid written here are not read back through shellRead.
                AppInfoDaoUtil.getInstance().insertOrReplace(
                    KEY + key,
                    writeValue
                )
            }
            withContext (Dispatchers.Main){
                req.complete(0, "写入成功")
            }
        }
    }

    @Keep
    data class ShellWriteParam(var key: String?, var value: String?) : InvokeParam()

}
