/*
 * A LinearLayout holding a get-code label and a countdown label, driven by countDownSeconds: 60
 * means idle, and smaller values mean a countdown is running. Construction inflates the layout and
 * finds both labels. It then resumes any countdown younger than 60 seconds recorded in
 * UserInfo.lastUpdateTime, and leaves the label unclickable until setGetCodeEnabled(true). Clicks
 * go to mOnClickGetCode, and setStatus starts counting. countDownTask then ticks once a second on
 * ThreadUtil.mainHandler until it reaches zero, restores 60 and clears the stored time. Every
 * method first lets the Robust PatchProxy take over through the shared changeQuickRedirect field.
 */
package com.ralsavex.zztong.mvp.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.obralix.zljutils.ZljUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.ralsavex.zztong.R
import com.ralsavex.zztong.common.util.ColorTools
import com.ralsavex.zztong.common.util.ThreadUtil
import com.ralsavex.zztong.mvp.constants.UserInfo

/**
 * 获取验证码按钮及倒计时
 */
@NBSInstrumented
class LoginCodeCountDownView : LinearLayout {
    /**
     * Set by the host to learn of clicks on the get-code label; while it is null, clicks do
     * nothing.
     */
    var mOnClickGetCode: OnClickGetCode? = null
    /**
     * Assigned in initTv; reading either label before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTvGetCode: TextView
    private lateinit var mTvTime: TextView

    /**
     * Each constructor body runs after the property initializers, so countDownSeconds is already
     * 60 and countDownTask already exists when initView starts.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    interface OnClickGetCode {
        fun onGetCodeClick()
    }

    /**
     * 当前可倒计时秒数
     */
    var countDownSeconds = 60

    fun initView(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                16593,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // attachToRoot is true, so the inflated children join this layout directly and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.view_login_code_count_down, this, true)

        // initTv must run before initStatus, because a resumed countdown calls setStatus, which
        // writes to both labels.
        initTv()
        // 恢复之前的倒计时状态
        initStatus()
        // 设置点击事件
        setClick()
    }

    private fun initTv() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                16594,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mTvGetCode = findViewById(R.id.tv_get_code)
        // Same label that setStatus writes, shown in grey.
        mTvGetCode.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
        mTvGetCode.setTextColor(ColorTools.parseColor("#FFD8D8D8"))

        mTvTime = findViewById(R.id.tv_count_down_time)
        mTvTime.visibility = GONE
    }

    /**
     * Restores a countdown from UserInfo.lastUpdateTime, a millisecond time compared with
     * System.currentTimeMillis. Example: a value stored 25,500 ms ago gives 25 elapsed seconds and
     * 35 left. setStatus(true) then ticks at once and shows (34).
     */
    private fun initStatus() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                16595,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // 获取之前修改的相关状态，没有获取到的话就不管了。
        val userInfoLastUpdateTime: Long = UserInfo.lastUpdateTime
        // A value of zero or less means nothing is stored, so countDownSeconds stays at 60.
        if (userInfoLastUpdateTime <= 0) {
            // 首次进入，不做处理
            ZljUtils.getLogUtil().e("count_down", "\u9996\u6b21\u8fdb\u5165\uff0c\u4e0d\u505a\u5904\u7406")
            return
        }
        // Integer division truncates, so 999 ms elapsed gives 0, which the next check treats like
        // no countdown.
        val currentTimeSpace = (System.currentTimeMillis() - userInfoLastUpdateTime) / 1000
        // Only 1 to 59 elapsed seconds lead to a resume. A clock set back makes the difference
        // negative, which also returns here.
        if (currentTimeSpace >= 60 || currentTimeSpace <= 0) {
            ZljUtils.getLogUtil().e("count_down", "\u5012\u8ba1\u65f6\u8d85\u8fc760\u79d2\u4e86\u6216\u5c0f\u4e8e0\uff0c\u6ca1\u610f\u4e49\uff0c\u4e0d\u505a\u5904\u7406")
            return
        }

        // 剩余秒
        val leftCountDownTime = 60 - currentTimeSpace
        // 合法数据
        if (leftCountDownTime < 0) {
            countDownSeconds = 60
            return
        }
        // Here the remaining time is between 1 and 59, so toInt keeps the value exactly.
        countDownSeconds = leftCountDownTime.toInt()
        // 继续倒计时
        setStatus(true)
    }

    private fun setClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                16596,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mTvGetCode.setOnClickListener {
            mOnClickGetCode?.onGetCodeClick()
        }
        // setOnClickListener makes the view clickable, so clickability is switched off afterwards.
        // The label stays inert until setGetCodeEnabled(true).
        mTvGetCode.isClickable = false
    }

    /**
     * 设置是否可点击，同步视图
     */
    fun setGetCodeEnabled(enabled: Boolean) {
        // The Boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (enabled) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16598,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // 60 is the idle value, and any other value means a countdown is running. The request is
        // ignored, not queued, so it is not applied when the countdown ends.
        if (countDownSeconds != 60) {
            ZljUtils.getLogUtil().e("count_down", "\u5f53\u524d\u6b63\u5728\u5012\u8ba1\u65f6\u4e2d\uff0c\u4e0d\u6539\u53d8\u72b6\u6001")
            return
        }

        // Enabling also darkens the text; disabling greys it.
        mTvGetCode.isClickable = enabled
        mTvGetCode.setTextColor(if (enabled) ColorTools.parseColor("#FF111111") else ColorTools.parseColor("#FFD8D8D8"))
    }

    /**
     * 显示倒计时；resumed为true时立即开始计时，否则一秒后开始
     */
    @SuppressLint("SetTextI18n")
    fun setStatus(resumed: Boolean) {
        // Only text, color and visibility change here. Clickability is left as it is, and
        // countDownTask reads it when the count ends.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (resumed) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16597,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // 获取验证码
        mTvGetCode.text = "\u83b7\u53d6\u9a8c\u8bc1\u7801"
        mTvGetCode.setTextColor(ColorTools.parseColor("#FFD8D8D8"))

        mTvTime.visibility = VISIBLE
        // Shows the current value before the first tick, for example (60) on a fresh start.
        mTvTime.text = StringBuilder().append('(').append(countDownSeconds).append(')').toString()

        // A fresh setStatus(false) shows (60) for one second and then (59), while a resumed 35
        // shows (34) at once. Each call starts its own self-posting chain, so a call made while a
        // chain is pending adds a second one.
        if (resumed) {
            countDownTask.run()
        } else {
            ThreadUtil.mainHandler.postDelayed(countDownTask, 1000)
        }
    }

    /**
     * Inside this object, this is the Runnable itself, while changeQuickRedirect resolves to the
     * view's companion field.
     */
    private val countDownTask: Runnable = object : Runnable {
        @Transient
        var runnableInspect: NBSRunnableInspect? = NBSRunnableInspect()

        @SuppressLint("SetTextI18n")
        override fun run() {
            // preRunMethod and sufRunMethod are paired on both exits of run.
            runnableInspect?.preRunMethod()
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    16600,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                runnableInspect?.sufRunMethod()
                return
            }

            // Decrements before displaying, so from 60 the first tick shows (59).
            countDownSeconds--
            mTvTime.text = StringBuilder().append('(').append(countDownSeconds).append(')').toString()
            // Values from 59 down to 1 schedule the next tick one second later.
            if (countDownSeconds > 0) {
                ThreadUtil.mainHandler.postDelayed(this, 1000)
            } else {
                // Back to the idle value, so setGetCodeEnabled takes effect again.
                countDownSeconds = 60
                mTvTime.visibility = GONE
                // The label gets the dark color and a different text only if it is clickable;
                // otherwise it keeps the grey get-code text.
                if (mTvGetCode.isClickable) {
                    mTvGetCode.setTextColor(ColorTools.parseColor("#FF111111"))
                    mTvGetCode.text = "\u91cd\u65b0\u83b7\u53d6"
                }
                // Drops any other pending post of this same Runnable, such as one left by a second
                // setStatus call.
                ThreadUtil.mainHandler.removeCallbacks(this)
                // 直接设置成0，不判断是否之前有修改过
                UserInfo.lastUpdateTime = 0L
            }
            runnableInspect?.sufRunMethod()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
