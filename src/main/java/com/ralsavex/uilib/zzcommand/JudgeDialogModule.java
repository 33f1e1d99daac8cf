/*
 * Shows the result dialog for a zzCommand. initView sizes the root view, looks up the views and
 * wires three buttons. initData fills the title, the content, an optional icon and one or two
 * buttons from the dialog params, reading the view fields initView set, so initView has to run
 * first. onClick maps the pressed button to an index for handleButtonClick, which reads that
 * button's operation id to navigate through ZZRouter or send a report request, then fires the
 * dialog callback and logs the click.
 */
package com.ralsavex.uilib.zzcommand;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZScrollView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;

/**
 * zzCommand 结果弹窗
 */
@NBSInstrumented
@DialogDataType(name = "zzCommandControllerResultDialog")
public class JudgeDialogModule extends BaseDialog<JudgeContentVo> implements View.OnClickListener {
    /**
     * Patch hook checked at the top of each method: when PatchProxy reports a call as supported,
     * the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in initData. While it is null, handleButtonClick does nothing.
     */
    public JudgeContentVo content;

    public View rootView;

    /**
     * Dialog width in pixels, set in initView to 64/75 of the screen width.
     */
    public int width;
    /**
     * Upper bound on the scroll container's height, enforced by the global layout listener.
     */
    public int maxContentHeight;

    public ZZSimpleDraweeView iconView;
    public ZZTextView titleView;
    public ZZScrollView scrollContainer;
    public ZZTextView contentView;
    public ZZLinearLayout buttonsLayout;
    public ZZTextView leftButton;
    public ZZTextView rightButton;
    public ZZTextView singleButton;
    /**
     * 请求的来源（标识）
     */
    public String source;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_judge;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{dialog, rootView}, this, changeQuickRedirect, false, 13225, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics dm = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 64 *
        // 1080 / 75 = 921 px.
        width = 64 * dm.widthPixels / 75;
        // Reserves 350 dp of screen height outside the scrollable content; a 2340 px tall screen
        // at density 3 leaves 2340 - 1050 = 1290 px.
        maxContentHeight = (int) (dm.heightPixels - dm.density * 350);
        this.rootView = rootView;
        // The root gets a fixed width and wraps its height to its content.
        this.rootView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView = this.rootView.findViewById(R.id.dialog_judge_result_ico);
        titleView = this.rootView.findViewById(R.id.dialog_judge_result_title);
        scrollContainer = this.rootView.findViewById(R.id.dialog_judge_content_container);
        contentView = this.rootView.findViewById(R.id.dialog_judge_content);

        buttonsLayout = this.rootView.findViewById(R.id.dialog_judge_top_buttons);
        leftButton = this.rootView.findViewById(R.id.dialog_judge_left_button);
        rightButton = this.rootView.findViewById(R.id.dialog_judge_right_button);
        singleButton = this.rootView.findViewById(R.id.dialog_judge_single_button);

        // All three buttons share this dialog as listener, and onClick tells them apart by view
        // id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);

        // The listener is never removed, so it runs after every layout pass. It can only shrink
        // the container, never grow it back.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13234, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int height = scrollContainer.getMeasuredHeight();
                // Once capped, the measured height equals maxContentHeight, so later passes skip
                // this branch instead of setting the params again.
                if (height > maxContentHeight) {
                    ViewGroup.LayoutParams params = scrollContainer.getLayoutParams();
                    params.height = maxContentHeight;
                    scrollContainer.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no params or no data, the views keep their layout defaults and content stays null.
        DialogParam<JudgeContentVo> params = getParams();
        if (params != null) {
            JudgeContentVo paramsData = params.data;
            if (paramsData == null) {
                return;
            }
            // The params tag is kept as the source and reported in the click log.
            source = params.tag;
            content = paramsData;
            titleView.setText(paramsData.getResultTitle());
            contentView.setText(paramsData.getContent());
            // An empty or null icon URL hides the icon; otherwise the thumbnail URL derived from
            // it is loaded.
            if (!TextUtils.isEmpty(content.getIconUrl())) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageURI(Uri.parse(UIImageUtils.getThumbUrl(content.getIconUrl())));
            } else {
                iconView.setVisibility(View.GONE);
            }
            List<ZZCmdButtonVo> buttons = content.getButtons();

            // Only lists of one or two buttons are bound: one shows the single button, two show
            // the left and right pair. Zero, or three and more, leave the buttons as the layout
            // declares them.
            if (!UtilGetter.getListUtil().isEmpty(buttons)) {
                if (buttons.size() == 1) {
                    buttonsLayout.setVisibility(View.GONE);
                    singleButton.setVisibility(View.VISIBLE);
                    bindButton(singleButton, buttons.get(0));
                } else if (buttons.size() == 2) {
                    buttonsLayout.setVisibility(View.VISIBLE);
                    singleButton.setVisibility(View.GONE);
                    bindButton(leftButton, buttons.get(0));
                    bindButton(rightButton, buttons.get(1));
                }
            }
        }
    }

    /**
     * Styles a button by its operation id: 0 gets the black text color, any other id the blue link
     * color. A null view or null data leaves the button untouched.
     */
    public final void bindButton(ZZTextView view, ZZCmdButtonVo vo) {
        if (PatchProxy.proxy(new Object[]{view, vo}, this, changeQuickRedirect, false, 13227, new Class[]{ZZTextView.class, ZZCmdButtonVo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || vo == null) {
            return;
        }
        if (vo.getOperationId() == 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.zzBlackColorForText));
        } else {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.zzBlueColorForLink));
        }
        view.setText(vo.getBtnText());
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the handler, so the early patch return
        // also calls onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13228, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int id = v.getId();
        // The left and single buttons both map to index 0, matching initData, which binds the
        // first button to whichever of them is shown. The right button maps to index 1.
        if (id == R.id.dialog_judge_left_button) {
            handleButtonClick(0);
        } else if (id == R.id.dialog_judge_right_button) {
            handleButtonClick(1);
        } else if (id == R.id.dialog_judge_single_button) {
            handleButtonClick(0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs the operation of the button at this index in content's list. An empty list or an index
     * past its end does nothing, not even the log.
     */
    public final void handleButtonClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13229, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (content == null) {
            return;
        }
        if (!UtilGetter.getListUtil().isEmpty(content.getButtons())
                && content.getButtons().size() > index) {
            ZZCmdButtonVo buttonVo = content.getButtons().get(index);
            // Operation 1 opens the info detail page and 2 opens a web page with the button URL.
            // Operation 3 sends a report. Any other id only reaches the callback and the log
            // below.
            switch (buttonVo.getOperationId()) {
                case 1:
                    // A missing metric is passed as an empty string rather than null.
                    ZZRouter.createJumpBus()
                            .setTradeLine("core")
                            .setPageType("infoDetail")
                            .setAction("jump")
                            .putParams("infoId", buttonVo.getInfoId())
                            .putParams("FROM", "34")
                            .putParams("metric", TextUtils.isEmpty(buttonVo.getMetric()) ? "" : buttonVo.getMetric())
                            .navigation(getContext());
                    break;
                case 2:
                    ZZRouter.createJumpBus()
                            .setTradeLine("core")
                            .setPageType("web")
                            .setAction("jump")
                            .putParams("url", buttonVo.getUrl())
                            .navigation(getContext());
                    break;
                case 3:
                    // Reporting signals the callback with 1, then sends a request carrying the
                    // button URL and the content's touid.
                    callBack(1);
                    reportContent(buttonVo.getUrl(), content.getTouid());
                    break;
                default:
                    break;
            }
            // Every operation except reporting, including 0 and unknown ids, ends with
            // callBack(-1).
            if (buttonVo.getOperationId() != 3) {
                callBack(-1);
            }
            // String.valueOf turns a null source into the text "null" in the log.
            ZZCommandController.logCommand(
                    "zzCmdResultDialogClick",
                    "from",
                    String.valueOf(source),
                    "result",
                    content.getResultTitle(),
                    "operation",
                    String.valueOf(buttonVo.getOperationId())
            );
        }
    }

    /**
     * 进行举报
     *
     * @param url       举报内容
     * @param userId    userId
     */
    private void reportContent(String url, String userId) {
        if (PatchProxy.proxy(new Object[]{url, userId}, this, changeQuickRedirect, false, 13230, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a ReportUrlRequest with report type "3" and sends it under the dialog's
        // cancellable. The outcome goes to a ReportUrlCallback that holds this dialog.
        FormRequestEntity.get().addReqParamInfo(ReportUrlRequest.class)
                .reportContent(url)
                .reportType("3")
                .toUserId(userId)
                .send(cancellable, new ReportUrlCallback(this));
    }
}
