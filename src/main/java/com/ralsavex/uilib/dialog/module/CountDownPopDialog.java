/*
 * Shows a promotion dialog with title, image, current price and struck-through old price, text
 * before and after the timer, one confirm button and a close button, plus a countdown that closes
 * the dialog when it reaches zero. initView binds the views and makes this object the click
 * listener. initData then reads CountDownPopParams from getParams().data, fills the views and, if
 * the count-down exceeds 1000 ms, starts a one-second RxJava interval whose ticks are delivered on
 * the main thread. The timer subscription is shared with onClick and onDestroy, and both cancel
 * it.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZFontHelper;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.operators.OperatorMap;
import rx.schedulers.Schedulers;

/**
 * 带一个确认按钮、可关闭的倒计时弹窗
 *
 */
@NBSInstrumented
@DialogDataType(name = "countDownPopDialog")
public class CountDownPopDialog extends BaseLifeCycleDialog<CountDownPopDialog.CountDownPopParams> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This starts as false and becomes true in initData only when getParams() is not null. With no
     * params, the confirm button reports its callback but does not close the dialog.
     */
    private boolean closeDialogAfterClickButton;
    private TextView mTvTitle;
    private SimpleDraweeView mSdvImg;
    private ConstraintLayout mLayoutPrice;
    private TextView mTvPrice;
    private TextView mTvOldPrice;
    private TextView mTvPre;
    private TextView mTvSuf;
    private TextView mTvCountdown;
    private TextView mConfirmBtn;
    @Keep
    private ZZImageView mIvClose;
    /**
     * This stays null unless initData starts a countdown; every use checks for null first.
     */
    private Subscription mCountDownSubscription;
    private ConstraintLayout mLayoutContent;
    /**
     * Whole seconds, truncated from the millisecond count-down. The tick mapper reads it to turn
     * tick indexes into remaining seconds.
     */
    private int mCountDownTimeInSeconds;

    /**
     * Pads to two digits for values 0 to 9: 5 gives "05", while 12 stays "12".
     */
    private String supplyZero(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11132, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_count_down_coupon_dialog;
    }

    /**
     * The price is formatted through the price_prefix string resource first, and the strikethrough
     * then covers the whole formatted text, prefix included.
     */
    public Spanned getOriginalPriceWithDeleteLine(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11135, new Class[]{String.class}, Spanned.class);
        if (result.isSupported) {
            return (Spanned) result.result;
        }
        String price = UtilGetter.getAppUtil().getStringById(R.string.price_prefix, content);
        SpannableString spannableString = new SpannableString(price);
        StrikethroughSpan span = new StrikethroughSpan();
        int textLength = price.length();
        spannableString.setSpan(span, 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11131, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (getParams() == null) {
            return;
        }
        closeDialogAfterClickButton = true;

        // If data is null, initData returns after setting the close flag, and the views keep their
        // layout content.
        CountDownPopParams countDownCouponParams = getParams().data;
        if (countDownCouponParams == null) {
            return;
        }

        if (StringUtils.isEmpty(countDownCouponParams.getTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(countDownCouponParams.getTitle());
        }

        UIImageUtils.setImageUrlNoAutoPlay(mSdvImg, UIImageUtils.getUrlWithSize(countDownCouponParams.getImg(), 0));

        // The price row is hidden only when both prices are empty. If just one is present, both
        // text views are still filled, and the empty value is passed to its formatter.
        if (UtilGetter.getStringUtil().isEmpty(countDownCouponParams.price) && UtilGetter.getStringUtil().isEmpty(countDownCouponParams.oldPrice)) {
            mLayoutPrice.setVisibility(View.GONE);
        } else {
            mLayoutPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(UtilGetter.getPriceUtil().getPriceByFenIgnoreInt(countDownCouponParams.price, 10, 14));
            mTvOldPrice.setText(getOriginalPriceWithDeleteLine(UtilGetter.getPriceUtil()
                    .getPriceByCentTwoDecimalWithCYNIgnoreInt(countDownCouponParams.oldPrice)));
        }
        mTvPre.setText(countDownCouponParams.preText);
        mTvSuf.setText(countDownCouponParams.sufText);

        //设置按钮
        if(!UtilGetter.getCollectionUtil().isEmpty(countDownCouponParams.buttons)){
            mConfirmBtn.setText(countDownCouponParams.buttons.get(0).buttonText);
        }

        // countDown is treated as milliseconds. At 1000 or less no timer starts, so the countdown
        // text keeps its layout value and the dialog never closes by itself.
        if (countDownCouponParams.countDown <= 1000) {
            return;
        }
        // For example, 65500 ms gives 65 seconds.
        mCountDownTimeInSeconds = (int) (countDownCouponParams.countDown / 1000);
        // The interval emits 0, 1, 2 and so on, starting at once; take(n + 1) keeps n + 1 ticks.
        // The mapper turns tick k into n - k, so for n = 65 the view shows 65 down to 0 and then
        // the stream completes. Ticks are timed off the main thread, but observeOn moves delivery
        // to the main thread so the views can be updated.
        Observable<Long> countDownObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(mCountDownTimeInSeconds + 1)
                .lift(new OperatorMap<>(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 11141, new Class[]{Long.class}, Long.class);
                        if (result.isSupported) {
                            return (Long) result.result;
                        }
                        Long time = mCountDownTimeInSeconds - aLong;
                        return time;
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is kept so that button clicks and onDestroy can cancel the timer.
        mCountDownSubscription = countDownObservable.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11137, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Completion comes right after the tick for 0 remaining seconds, and closes the
                // dialog.
                closeDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11138, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are only printed; the dialog stays open and the countdown text stops
                // changing.
                if(e!=null){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(Long totalSeconds) {
                if (PatchProxy.proxy(new Object[]{totalSeconds}, this, changeQuickRedirect, false, 11139, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Splits the remaining seconds into hours, minutes and seconds. For example, 3725
                // gives h = 1, remainder 125, m = 2 and s = 5, passed as "1", "02" and "05". Hours
                // are not padded.
                Long h = totalSeconds / 3600;
                Long hh = totalSeconds % 3600;
                Long m = hh / 60;
                Long mm = hh % 60;
                Long s = mm;
                if (mTvCountdown != null) {
                    mTvCountdown.setText(UtilGetter.getAppUtil().getStringById(R.string.countdown_text, h+"", supplyZero(m), supplyZero(s)));
                }
            }
        });
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View layout) {
        if (PatchProxy.proxy(new Object[]{dialog, layout}, this, changeQuickRedirect, false, 11130, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mLayoutContent = layout.findViewById(R.id.countdown_layout_content);
        mTvTitle = layout.findViewById(R.id.countdown_tv_title);
        mSdvImg = layout.findViewById(R.id.countdown_sdv_img);
        mLayoutPrice = layout.findViewById(R.id.countdown_layout_price);
        mTvPrice = layout.findViewById(R.id.countdown_tv_price);
        mTvOldPrice = layout.findViewById(R.id.countdown_tv_old_price);
        mTvPre = layout.findViewById(R.id.countdown_tv_pre);
        mTvSuf = layout.findViewById(R.id.countdown_tv_suf);
        mTvCountdown = layout.findViewById(R.id.countdown_tv_countdown);
        // The countdown digits use the extra-bold typeface.
        mTvCountdown.setTypeface(ZZFontHelper.getExtraBoldTypeface());
        mConfirmBtn = layout.findViewById(R.id.countdown_btn_confirm);
        mConfirmBtn.setOnClickListener(this);
        mIvClose = layout.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11133, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Confirm reports 1004 with the params. It closes the dialog and cancels the timer only
        // while the flag is true; otherwise the timer keeps running and can still close the dialog
        // when it finishes.
        if (v.getId() == R.id.countdown_btn_confirm) {
            // 操作1
            callBack(1004, getParams());

            if (closeDialogAfterClickButton) {
                closeDialog();
                if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
                    mCountDownSubscription.unsubscribe();
                }
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            // 关闭弹窗叉按钮
            callBack(1000, getParams());
            closeDialog();
            if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
                mCountDownSubscription.unsubscribe();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The parent's teardown runs first. Any running timer is then cancelled so that onNext and
     * onCompleted do not fire after destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11134, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
            mCountDownSubscription.unsubscribe();
        }
    }

    /**
     * 倒计时弹窗自定义内容请使用此参数
     */
    @Keep
    public static class CountDownPopParams  {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String img;
        private String price;
        private String oldPrice;
        private String preText;
        private String sufText;
        /**
         * Milliseconds, going by initData, which divides by 1000 and ignores values of 1000 or
         * less.
         */
        private long countDown;
        /**
         * Only the first element's text is read by the dialog.
         */
        private List<ButtonVo> buttons;

        public List<ButtonVo> getButtons() {
            return buttons;
        }

        public long getCountDown() {
            return countDown;
        }

        public String getImg() {
            return img;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPreText() {
            return preText;
        }

        public String getPrice() {
            return price;
        }

        public String getSufText() {
            return sufText;
        }

        public String getTitle() {
            return title;
        }

        public void setButtons(List<ButtonVo> buttons) {
            this.buttons = buttons;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPreText(String preText) {
            this.preText = preText;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSufText(String sufText) {
            this.sufText = sufText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A button entry holding a label and a jump URL; the dialog reads only buttonText.
     */
    @Keep
    public static class ButtonVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String buttonText;
        private String jumpUrl;

        public String getButtonText() {
            return buttonText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
