/*
 * Shows a risk-warning dialog built from a UserPunishVo. It draws a background image, a title
 * image, body text whose marked phrases are recoloured, and up to two action buttons. initView
 * binds the views and hides both buttons. initData reads the data and fills the text and buttons.
 * A button with a positive time runs a once-per-second RxJava countdown that keeps it disabled and
 * appends the seconds left to its label. Each countdown Subscription is kept by button index so
 * closeDialog can unsubscribe it. Button clicks report 1003 or 1004 with the button's
 * UserPunishBtnVo as payload.
 */
package com.ralsavex.uilib.dialog.module;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.UserPunishBtnVo;
import com.ralsavex.uilib.vo.UserPunishVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.internal.operators.OperatorDoOnSubscribe;
import rx.internal.operators.OperatorMap;
import rx.schedulers.Schedulers;

/**
 * 交易风控弹窗
 */
@DialogDataType(name = "IMRiskAlertDialog")
public class IMRiskAlertDialog extends BaseDialog implements View.OnClickListener{

    /*背景图*/
    private ZZSimpleDraweeView commonDialogBgImage;
    /*标题*/
    private ZZSimpleDraweeView commonDialogTitleImage;
    /*正文*/
    private ZZTextView commonDialogContentText;
    /*按钮*/
    private ZZButton commonDialogOperateOneBtn;
    private ZZButton commonDialogOperateTwoBtn;

    /*背景图片url*/
    private String imageUrl;
    private String titleUrl;
    //文案内容,
    private String punishDesc;
    //需要标记的文案
    private List<String> punishDesc_mark;
    //按钮文案
    private List<UserPunishBtnVo> retButtons;

    // 标记文字的颜色
    private final int iMarkTextColor = UtilExport.APP.getColorById(R.color.colorMain);

    /**
     * The first %s is the button's own label and the second is the seconds left, so "OK" with 3
     * seconds left renders as "OK (3s)".
     */
    private final String FORMAT_COUNT_DOWN_TEXT = "%s (%ss)";

    /**
     * Keyed by button index (0 or 1). It is created in initData and drained in closeDialog, so
     * countdowns must not start before initData has run.
     */
    private SparseArray<Subscription> mSubscriptionSparseArray;

    // 以下是按钮的各种文字与图片的样式
    private final int iNoColor = 0xFF999999;
    private final int iUrlColor = 0xFF4A90E2;
    private final int iBgColor = 0xFFFFFFFF;
    private final int iTimeColor = 0xFF999999;
    private final int iBgUrlColor = 0xFFFFFFFF;
    private final int iTimeUrlColor = 0xFF999999;
    private final int iTimeEndUrlColor = 0xFF4A90E2;
    private final int iTimeBgColor = 0x7FFFFFFF;
    private final int iTimeEndBgColor = 0xFFFFFFFF;
    private final int iTimeBgUrlColor = 0x7FFFFFFF;
    private final int iTimeEndBgUrlColor = 0xFFFFFFFF;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_im_risk_alert;
    }

    /**
     * Both buttons start hidden; only setDialogButton makes a button visible, and only when it has
     * a non-null config for that slot.
     */
    @Override
    public void initView(BaseDialog dialog, @NonNull View rootView) {
        commonDialogBgImage = rootView.findViewById(R.id.common_dialog_bg_image);
        commonDialogTitleImage = rootView.findViewById(R.id.common_dialog_title_image);
        commonDialogContentText = rootView.findViewById(R.id.common_dialog_content_text);
        commonDialogOperateOneBtn = rootView.findViewById(R.id.common_dialog_operate_one_btn);
        commonDialogOperateTwoBtn = rootView.findViewById(R.id.common_dialog_operate_two_btn);

        commonDialogOperateOneBtn.setVisibility(View.GONE);
        commonDialogOperateTwoBtn.setVisibility(View.GONE);

        commonDialogOperateOneBtn.setOnClickListener(this);
        commonDialogOperateTwoBtn.setOnClickListener(this);

    }

    /**
     * The field order matters: retButtons and punishDesc must be assigned before setContentDesc
     * and setDialogButton read them. The listener must exist before countDownButton fires its
     * callbacks.
     */
    @Override
    public void initData() {
        if(getParams()==null){
            return;
        }
        mSubscriptionSparseArray = new SparseArray<>();
        // Only onEnd does work: when a countdown finishes it recomputes the button's text colour
        // with isTime false, so the button leaves its countdown colour.
        countDownListener = new ICountDownListener() {
            @Override
            public void onStart(View view, int index, int time) {

            }

            @Override
            public void onTick(View view, int index, int time) {

            }

            @Override
            public void onEnd(View view, int index, int time) {
                if(retButtons != null){
                    // index is the slot passed to countDownButton (0 or 1), which setDialogButton
                    // takes from this same list, so it stays in range while retButtons is
                    // unchanged.
                    UserPunishBtnVo config = retButtons.get(index);
                    boolean isBg = "1".equals(config.getBackground_color());
                    String url = config.getmUrl();
                    if (index == 0){
                        setButtonTextColor(commonDialogOperateOneBtn,isBg, !TextUtils.isEmpty(url),false);
                    } else {
                        setButtonTextColor(commonDialogOperateTwoBtn,isBg, !TextUtils.isEmpty(url),false);
                    }
                }
            }
        };

        // The params payload must be a UserPunishVo, or this cast throws ClassCastException; a
        // null payload leaves the dialog with empty images, no text and hidden buttons.
        UserPunishVo userPunishVo = (UserPunishVo) getParams().data;
        if(userPunishVo != null){
            imageUrl = userPunishVo.getImageUrl();
            titleUrl = userPunishVo.getTitleUrl();
            punishDesc = userPunishVo.getPunishDesc();
            punishDesc_mark = userPunishVo.getPunishDesc_mark();
            retButtons = userPunishVo.getRetButtons();

            if(!TextUtils.isEmpty(imageUrl)){
                UIImageUtils.setImageUrlWithAutoPlay(commonDialogBgImage,imageUrl);
            }
            if(!TextUtils.isEmpty(titleUrl)){
                UIImageUtils.setImageUrlNoAutoPlay(commonDialogTitleImage,titleUrl);
            }

            setContentDesc();
            setDialogButton();
        }
    }

    /**
     * dialog关闭时需要unsubscribe取消时间流解绑
     */
    @Override
    public void closeDialog() {
        // initData returns before creating this array when params are null, so it may be
        // null here.
        if(mSubscriptionSparseArray != null){
            // Unsubscribing stops the interval so no further tick touches the buttons after the
            // dialog closes. Already finished countdowns report isUnsubscribed and are skipped.
            for(int i = 0; i< mSubscriptionSparseArray.size(); i++){
                int key = mSubscriptionSparseArray.keyAt(i);
                Subscription subscription = mSubscriptionSparseArray.get(key);
                if(subscription!=null && !subscription.isUnsubscribed()){
                    subscription.unsubscribe();
                }
            }
        }
        super.closeDialog();
    }

    /**
     * A null punishDesc leaves the layout's text as is. With no marks the plain string is set.
     * Otherwise each non-empty mark that occurs in the text is coloured with iMarkTextColor.
     */
    private void setContentDesc(){
        if(punishDesc != null){

            if(!UtilGetter.getCollectionUtil().isNullOrEmpty(punishDesc_mark)){
                SpannableString spannableString = new SpannableString(punishDesc);

                for(String mark: punishDesc_mark){
                    if(TextUtils.isEmpty(mark)){
                        continue;
                    }
                    // 用原文获去要的选中文字的index值
                    int start = punishDesc.indexOf(mark);
                    if(start < 0){
                        continue;
                    }
                    // indexOf finds only the first occurrence, so a mark appearing twice is
                    // coloured once. For text "limit 3 days" and mark "3 days", start is 6 and the
                    // span covers characters 6 to 11.
                    spannableString.setSpan(new ForegroundColorSpan(iMarkTextColor),start,start + mark.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                commonDialogContentText.setText(spannableString);
            } else {
                commonDialogContentText.setText(punishDesc);
            }
        }
    }

    /**
     * 填充按钮UI
     */
    private void setDialogButton(){
        if(retButtons == null){
            return ;
        }
        // Counts non-null configs among the first two entries. A null entry leaves its button
        // hidden and is not counted, and entries past index 1 are ignored.
        int visibleButtonCount = 0;
        for (int i = 0; i < retButtons.size(); i++) {
            UserPunishBtnVo config = retButtons.get(i);
            if (config == null) {
                continue;
            }
            // 只保留2个按钮
            if(i < 2){
                if (i == 0) { // 第一个
                    setDialogButtonCommon(commonDialogOperateOneBtn, config, i);
                    visibleButtonCount++;
                }
                if (i == 1) {
                    setDialogButtonCommon(commonDialogOperateTwoBtn, config, i);
                    visibleButtonCount++;
                }
            }
        }
        // With exactly one button shown, its top margin is set to 45dp in pixels. This only
        // applies when the button sits in a layout with margin params.
        if(visibleButtonCount == 1){
            ViewGroup.LayoutParams layoutParamsOne = commonDialogOperateOneBtn.getLayoutParams();
            if (layoutParamsOne != null && layoutParamsOne instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParamsOne).topMargin = UtilGetter.getMathUtil().dp2px(45);
            }
        }
    }

    // 每一个按钮组装逻辑
    private void setDialogButtonCommon(Button button, UserPunishBtnVo config, int index){
        // The tag holds the whole config so onClick can pass it back through callBack.
        button.setTag(config);
        button.setVisibility(View.VISIBLE);
        button.setText(config.getButtonDesc());
        boolean isButtonBgColor = false;
        // 按钮背景色 背景色
        if("1".equals(config.getBackground_color())){
            button.setBackgroundResource(R.drawable.btn_im_risk_alert);
            isButtonBgColor = true;
        }else {
            button.setBackgroundColor(Color.TRANSPARENT);
        }
        // 是否有倒计时
        int time = config.getTime();
        // A countdown starts only for a positive time. A time of zero or less leaves the button
        // enabled with its plain label.
        if(time > 0){
            countDownButton(index, button, time);
        }
        // The colour is picked after the countdown is set up, using isTime, and onEnd later picks
        // it again without isTime.
        setButtonTextColor(button,isButtonBgColor,!TextUtils.isEmpty(config.getmUrl()),time > 0);
    }

    /**
     * 设置倒计时
     * @param index
     * @param button
     * @param time
     */
    private void countDownButton(final int index, final Button button, Integer time){
        // Guards against a non-positive time and a null button, since the caller only checks time.
        if(time <= 0 || button == null){
            return;
        }
        final Integer waitTime = time;
        // The label is captured once, before any tick rewrites it, so each tick formats from the
        // plain text rather than from an earlier "(Ns)" string.
        final String originalBtnText = button.getText().toString();

        Observable<Long> observable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .take(waitTime + 1)
                        .lift(new OperatorMap<>(new Func1<Long, Long>() {

                            @Override
                            public Long call(Long sec) {
                                // interval emits 0,1,2,... and take(waitTime + 1) keeps waitTime +
                                // 1 items. For waitTime 3 the mapped values are 3,2,1,0, ending on
                                // the plain label.
                                return waitTime -sec;
                            }
                        })).subscribeOn(Schedulers.io())
                .lift(new OperatorDoOnSubscribe<>(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription starts, so the button is disabled for the
                        // whole countdown and onCompleted re-enables it.
                        button.setEnabled(false);
                    }
                }))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = observable.subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Reached after the value 0 has been shown. The button is enabled again,
                        // then onEnd restores its non-countdown colour.
                        button.setEnabled(true);
                        if(countDownListener!=null){
                            countDownListener.onEnd(button, index, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error only prints the stack trace. The button stays disabled, because
                        // onCompleted does not run.
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Long num) {
                        String text;
                        // Positive seconds show "label (Ns)", and the final 0 shows the plain
                        // label again.
                        if(num > 0){
                            text = String.format(FORMAT_COUNT_DOWN_TEXT,originalBtnText, num);
                        } else {
                            text = originalBtnText;
                        }
                        if(countDownListener!=null){
                            countDownListener.onTick(button, index, num.intValue());
                        }
                        button.setText(text);
                    }
                });

        // onStart is called after subscribe returns, so on the main thread it is called before the
        // first onNext.
        if(countDownListener!=null){
            countDownListener.onStart(button, index, waitTime);
        }
        // append keys the subscription by button index for closeDialog to cancel.
        mSubscriptionSparseArray.append(index, subscription);

    }

    /**
     * Set in initData. It is checked for null before each use because countDownButton can run only
     * after initData has assigned it.
     */
    private ICountDownListener countDownListener;

    /**
     * Receives countdown events for a button at a slot index: start with the full seconds, each
     * tick with the seconds left, and end with 0.
     */
    public interface ICountDownListener{
        void onStart(View button, int index, int time);
        void onTick(View button, int index, int time);
        void onEnd(View button, int index, int time);
    }

    /**
     * 按钮样式
     * @param isBackgroundColor 背景色
     * @param isUrl 下划线
     * @param isTime 是否有倒计时
     */
    private void setButtonTextColor(Button button, boolean isBackgroundColor, boolean isUrl, boolean isTime){
        // 文字颜色 1. 无背景 2. 无下划线 ==> 灰色
        if(!isBackgroundColor && !isUrl && !isTime){
            // The if-chain covers all eight combinations of the three flags. Background wins over
            // link for the colour, and a countdown gives either the plain countdown colour or the
            // half-transparent white.
            button.setTextColor(iNoColor);
            // 文字颜色 1. 无背景 2. 有下划线 ==> 蓝色
        } else if(!isBackgroundColor && isUrl && !isTime){
            button.setTextColor(iUrlColor);
            // 文字颜色 1. 有背景 2. 无链接 ==> 白色
        } else if(isBackgroundColor && !isUrl && !isTime){
            button.setTextColor(iBgColor);
            // 文字颜色 1. 无背景 2. 无链接 3. 有时间 ==> 灰色
        } else if (!isBackgroundColor && !isUrl && isTime) {
            button.setTextColor(iTimeColor);
            // 文字颜色 1. 有背景 2. 有下划线 ==> 白色
        } else if(isBackgroundColor && isUrl && !isTime){
            button.setTextColor(iBgUrlColor);
            // 文字颜色 1. 无背景 2. 有下划线 3. 有时间 ==> 灰色
        } else if(!isBackgroundColor && isUrl && isTime){
            button.setTextColor(iTimeUrlColor);
            // 文字颜色 1. 有背景 2. 无下划线 3. 有时间 ==> 半透明白
        } else if(isBackgroundColor && !isUrl && isTime){
            button.setTextColor(iTimeBgColor);
            // 文字颜色 1. 有背景 2. 有下划线 3. 有时间 ==> 半透明白
        } else if(isBackgroundColor && isUrl && isTime){
            button.setTextColor(iTimeBgUrlColor);
        } else {
            button.setTextColor(iNoColor);
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // The callback codes are 1003 for the first button and 1004 for the second, each with the
        // UserPunishBtnVo tag. This method does not close the dialog itself.
        if(view.getId() == R.id.common_dialog_operate_one_btn){
            callBack(1003, view.getTag());
        }
        if(view.getId() == R.id.common_dialog_operate_two_btn){
            callBack(1004, view.getTag());
        }
    }
}
