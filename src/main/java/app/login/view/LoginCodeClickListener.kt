/*
 * Handles taps on the get-code countdown view. After the PatchProxy check and the auto-track
 * record, it refuses the tap when there is no network or a countdown is running. Otherwise it asks
 * the view's get-code listener for a code and stamps the click time.
 */
package app.login.view

import android.view.View
import com.obralix.zljutils.ZljUtils
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.common.util.Toast2Utils
import com.ralsavex.zztong.mvp.constants.UserInfo
import com.ralsavex.zztong.mvp.login.view.LoginCodeCountDownView

class LoginCodeClickListener(
    val countDownView: LoginCodeCountDownView) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every path out of onClick pairs this enter with onClickEventExit, so any new early
        // return must call exit too.
        NBSActionInstrumentation.onClickEventEnter(view)
        val patchArg = arrayOfNulls<Any>(2)
        patchArg[0] = countDownView
        patchArg[1] = view
        val paramsTypes = arrayOfNulls<Class<*>>(2)
        paramsTypes[0] = LoginCodeCountDownView::class.java
        paramsTypes[1] = View::class.java
        if (PatchProxy.proxy(patchArg, null, LoginCodeCountDownView.changeQuickRedirect, true, 16599, paramsTypes, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(view)
        // 如果没有网络则提示
        val isNetConnected = ZljUtils.getNetwork().isConnected()
        if (!isNetConnected) {
            Toast2Utils.getInstance().showToast(countDownView.context, "暂无网络连接，请检查网络后重试！")
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // 如果正在倒计时中不响应点击
        if (countDownView.countDownSeconds != 60) {
            // Reached when countDownSeconds is anything but 60, the idle value; at 45,
            // mid-countdown, the tap is only logged.
            ZljUtils.getLogUtil().e("count_down", "当前正在倒计时中，不可点击～")
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        val getCodeListener = countDownView.mOnClickGetCode
        getCodeListener?.onGetCodeClick()
        // Set even when mOnClickGetCode is null, because the ?. call then does nothing and
        // execution falls through.
        UserInfo.lastUpdateTime = System.currentTimeMillis()
        NBSActionInstrumentation.onClickEventExit()
    }
}
