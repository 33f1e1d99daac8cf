/*
 * Builds a dialog, registered under "newComerDialog", from a DialogParams payload: background and
 * content images, title texts, a price, up to two image buttons and a countdown. initData writes
 * into the view fields that initView binds, so it relies on initView having run first; if it
 * hasn't, the safe calls skip those views. A remaining time in milliseconds starts a coroutine
 * flow that ticks once a second, updates tvCountdown and hides it at zero. onDestroy cancels that
 * flow. Each click closes the dialog and reports a code through callBack, and the two buttons also
 * route to the URL stored in their view tag.
 */
package com.ralsavex.uilib.dialog.module

import android.view.View
import androidx.annotation.Keep
import com.ralsavex.module.zzutils.impl.UtilExport
import com.ralsavex.uilib.R
import com.ralsavex.uilib.common.ZZTextView
import com.ralsavex.uilib.dialog.config.DialogDataType
import com.ralsavex.uilib.dialog.framework.BaseDialog
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.util.ZZFontHelper
import com.ralsavex.zzrouter.core.ZZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@DialogDataType(name = "newComerDialog")
class NewComerDialog : BaseLifeCycleDialog<NewComerDialog.DialogParams>() {

    var sdvBg: ZZSimpleDraweeView? = null
    var tvTitle: ZZTextView? = null
    var tvSubTitle: ZZTextView? = null
    var viewClose: View? = null
    var sdvContent: ZZSimpleDraweeView? = null
    var tvPrice: ZZTextView? = null
    var tvPriceLabel: ZZTextView? = null
    var sdvBtnBgLeft: ZZSimpleDraweeView? = null
    var sdvBtnBgRight: ZZSimpleDraweeView? = null
    var tvCountdown: ZZTextView? = null

    /**
     * Kept in a field so onTick, which only receives the seconds left, can append it to every
     * tick.
     */
    var suffix = ""

    /**
     * Held so that a second initData call or onDestroy can cancel the countdown that is running.
     */
    var countDownJob: Job? = null

    override fun getLayoutId(): Int = R.layout.new_comer_dialog

    override fun initData() {
        val params = getParams() ?: return
        val data = params.data ?: return
        UIImageUtils.setImageUrlNoAutoPlay(
            sdvBg,
            UIImageUtils.getUrlWithSize(data.backgroundUrl, 0)
        )
        tvTitle?.text = data.title
        tvSubTitle?.text = data.subTitle
        viewClose?.setOnClickListener(this)
        UIImageUtils.setImageUrlNoAutoPlay(sdvContent, UIImageUtils.getUrlWithSize(data.imgUrl, 0))
        // The text field is passed as an amount in cents to the price formatter.
        tvPrice?.text = UtilExport.PRICE.getPriceByCentIgnoreInt(data.text)
        tvPrice?.typeface = ZZFontHelper.getExtraBoldTypeface()
        tvPriceLabel?.typeface = ZZFontHelper.getExtraBoldTypeface()
        suffix = data.remainTimeSuffix.orEmpty()
        // remainTime is read as milliseconds and cut to whole seconds: "90500" becomes 90. Text
        // that fails to parse falls back to 0, which takes the branch that hides the countdown.
        val remainTime = com.ralsavex.module.coreutils.impl.UtilExport.PARSE.parseLong(data.remainTime, 0) / 1000
        if (remainTime > 0) {
            // Cancels any earlier countdown first, so that two flows don't write to the same text
            // view.
            countDownJob?.cancel()
            countDownJob = countDownCoroutines(remainTime, ::onTick, null, ::onFinish)
        } else {
            tvCountdown?.visibility = View.GONE
        }

        // The button at index 0 drives the left view and the one at index 1 the right. If an entry
        // is missing, that view gets no image and no tag, but the listener from initView still
        // closes the dialog and calls back.
        val buttonLeft = data.buttonInfoList?.getOrNull(0)
        buttonLeft?.let {
            UIImageUtils.setImageUrlNoAutoPlay(
                sdvBtnBgLeft,
                UIImageUtils.getUrlWithSize(it.btnImg, 0)
            )
            // The tag carries the jump URL to onClick, which reads it back with a safe cast.
            sdvBtnBgLeft?.tag = it.jumpUrl
            sdvBtnBgLeft?.setOnClickListener(this)
        }
        val buttonRight = data.buttonInfoList?.getOrNull(1)
        buttonRight?.let {
            UIImageUtils.setImageUrlNoAutoPlay(
                sdvBtnBgRight,
                UIImageUtils.getUrlWithSize(it.btnImg, 0)
            )
            sdvBtnBgRight?.tag = it.jumpUrl
            sdvBtnBgRight?.setOnClickListener(this)
        }
    }

    private fun onTick(currentTime: Long) {
        tvCountdown?.text = format2TimeStr(currentTime, suffix)

    }

    private fun onFinish() {
        tvCountdown?.visibility = View.GONE
    }

    override fun initView(dialog: BaseDialog<DialogParams>?, rootView: View) {
        sdvBg = rootView.findViewById(R.id.sdv_new_comer_bg)
        tvTitle = rootView.findViewById(R.id.tv_new_comer_title)
        tvSubTitle = rootView.findViewById(R.id.tv_new_comer_subtitle)
        tvPrice = rootView.findViewById(R.id.tv_new_comer_price)
        tvPriceLabel = rootView.findViewById(R.id.tv_price_label)
        tvCountdown = rootView.findViewById(R.id.tv_new_comer_countdown)
        sdvContent = rootView.findViewById(R.id.sdv_new_comer_content)
        sdvBtnBgLeft = rootView.findViewById(R.id.sdv_new_comer_btn_bg_left)
        sdvBtnBgRight = rootView.findViewById(R.id.sdv_new_comer_btn_bg_right)

        sdvBtnBgLeft?.setOnClickListener(this)
        sdvBtnBgRight?.setOnClickListener(this)
        viewClose = rootView.findViewById(R.id.view_close)
        viewClose?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The callback codes are 1001 for the left button, 1002 for the right and 1000 for close.
        // The dialog closes before navigation, which uses the clicked view's context.
        if (v.id == R.id.sdv_new_comer_btn_bg_left) {
            closeDialog()
            callBack(1001)
            (v.tag as? String)?.let {
                ZZRouter.parseUrl(it).navigation(v.context)
            }
        } else if (v.id == R.id.sdv_new_comer_btn_bg_right) {
            closeDialog()
            callBack(1002)
            (v.tag as? String)?.let {
                ZZRouter.parseUrl(it).navigation(v.context)
            }
        } else if (v.id == R.id.view_close) {
            closeDialog()
            callBack(1000)
        }
    }

    private fun countDownCoroutines(
        total: Long,
        onTick: (Long) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        return flow {
            // Emits total + 1 values, one second apart, down to 0 inclusive. For example, total 3
            // emits 3, 2, 1, 0, and onFinish follows after the last delay.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion { cause ->
                if (cause == null) {
                    onFinish?.invoke()
                }
            }.onEach {
                onTick.invoke(it)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(GlobalScope)
    }


    private fun format2TimeStr(leftTime: Long, suffix: String): String {
        // Splits the seconds into fields. 93784 gives day 1, hour 2, minute 3, second 4, which
        // renders as "01天02:03:04 " followed by the suffix. Below one day the day part is left
        // out.
        val day = leftTime / (24 * 3600)
        val hour: Long = (leftTime / 3600 % 24)
        val minute: Long = (leftTime % 3600 / 60)
        val second: Long = (leftTime % 60)
        return if (day > 0) {
            "${supplyZero(day)}天${supplyZero(hour)}:${supplyZero(minute)}:${supplyZero(second)} $suffix"
        } else {
            "${supplyZero(hour)}:${supplyZero(minute)}:${supplyZero(second)} $suffix"
        }
    }


    private fun supplyZero(long: Long): String {
        // Pads only single digits, so a day count of 100 or more prints in full.
        return if (long > 9) {
            long.toString()
        } else {
            "0$long"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown only after super.onDestroy has run.
        countDownJob?.cancel()
    }

    @Keep
    class DialogParams {
        var backgroundUrl: String? = null
        var imgHeight: String? = null
        var imgUrl: String? = null
        var imgWidth: String? = null
        var remainTime: String? = null
        var remainTimeSuffix: String? = null
        var subTitle: String? = null
        var text: String? = null
        var title: String? = null
        var buttonInfoList: List<ButtonVo>? = null

        @Keep
        class ButtonVo {
            var btnImg: String? = null
            var buttonText: String? = null
            var buttonType: String? = null
            var jumpUrl: String? = null
        }

    }

}
