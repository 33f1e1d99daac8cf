/*
 * Shows a feature-guide dialog with a title, body text, a horizontal carousel of categories that
 * advances on its own every two seconds, and a jump button. initView works out the scroll step
 * from the screen width and finds the views. initData fills them from params.data, installs the
 * snap helper, layout manager and adapter, and starts an Rx interval whose ticks call scrollToNext
 * on the main thread. The subscription field is state shared with the lifecycle methods: onStop
 * and onDestroyView unsubscribe, and onResume restarts a timer that was stopped. Tapping the
 * button reports 1004, routes to the jump URL and closes; tapping the root reports 1000 and
 * closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.CommonStyleButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.util.GallerySnapHelper;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新功能引导弹窗
 */
@NBSInstrumented
@DialogDataType(name = "newFeatureGuideDialog")
public class NewFeatureGuideDialog extends BaseLifeCycleDialog<NewFeatureGuideDialog.NewFeatureGuideDialogParams> {
    /**
     * Robust patch hook checked at the start of each method; a supported proxy result skips the
     * original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZZTextView tvTitle;
    private ZZTextView tvContent;
    private RecyclerView rvIdleGood;
    private CommonStyleButton btnJump;
    /**
     * Horizontal step in pixels for each automatic advance, set once in initView.
     */
    private int scrollDx;
    /**
     * Kept so onClick can tell a tap on the root from one on the button, compared by identity.
     */
    private View rootView;
    /**
     * Handle of the auto-scroll timer; null until initData runs with data, then stopped and
     * restarted by the lifecycle methods.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_feature_guide_dialog_v2;
    }

    @Override
    public void initView(BaseDialog<NewFeatureGuideDialogParams> baseDialog, @NonNull View inflate) {
        if (PatchProxy.proxy(new Object[]{baseDialog, inflate}, this, changeQuickRedirect, false, 11236,
                new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        int screenWidth = UtilExport.DEVICE.getDisplayWidth();
        // Scales a 111-unit step on a 375-unit-wide design to the real screen: at a width of 1080,
        // 111 * 1080 / 375f = 319.68, which the cast truncates to 319.
        scrollDx = (int) (111 * screenWidth / 375f);
        rootView = inflate;
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvContent = inflate.findViewById(R.id.tv_content);
        rvIdleGood = inflate.findViewById(R.id.rv_idle_goods);
        btnJump = inflate.findViewById(R.id.btn_jump);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<NewFeatureGuideDialogParams> dialogParam = getParams();
        // Without params or data, the views keep their inflated content, no listeners are set and
        // no timer starts, so subscription stays null and onResume never starts one.
        if (dialogParam == null || dialogParam.data == null) {
            return;
        }
        NewFeatureGuideDialogParams params = dialogParam.data;
        tvTitle.setText(params.title);
        tvContent.setText(params.content);
        // The snap helper and a horizontal LinearLayoutManager turn the list into a sideways
        // carousel fed by params.cates.
        GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
        gallerySnapHelper.attachToRecyclerView(rvIdleGood);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIdleGood.setLayoutManager(layoutManager);
        FeatureGuideAdapter adapter = new FeatureGuideAdapter(params.cates);
        rvIdleGood.setAdapter(adapter);
        layoutManager.setInitialPrefetchItemCount(1);
        btnJump.setText(params.buttonText);
        // The jump URL rides on the button's tag so onClick can read it back.
        btnJump.setTag(params.jumpUrl);
        btnJump.setOnClickListener(this);
        rootView.setOnClickListener(this);
        subscription = startScroll(rvIdleGood);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11243,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The button reports 1004 with the whole params object, routes to the tagged URL using the
        // view's context, then closes; a tap on the root reports 1000 and closes.
        if (v.getId() == R.id.btn_jump) {
            callBack(1004, getParams());
            ZZRouter.parseUrl((String) v.getTag()).navigation(v.getContext());
            closeDialog();
        } else if (v == rootView) {
            callBack(1000, getParams());
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private Subscription startScroll(RecyclerView rvIdleGood) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rvIdleGood}, this, changeQuickRedirect, false, 11238, new Class[]{RecyclerView.class}, Subscription.class);
        if (proxyResult.isSupported) {
            return (Subscription) proxyResult.result;
        }
        // The first tick comes two seconds after subscribing, then one every two seconds,
        // delivered on the Android main thread where RecyclerView scrolling must run; the interval
        // never completes, so it lasts until it is unsubscribed.
        return Observable.interval(2, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 11245, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        scrollToNext(rvIdleGood);
                    }
                });
    }

    private void scrollToNext(RecyclerView rvIdleGood) {
        if (PatchProxy.proxy(new Object[]{rvIdleGood}, this, changeQuickRedirect, false, 11239, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards against a call before initData has set a layout manager; the cast below relies on
        // the LinearLayoutManager installed there.
        if (rvIdleGood == null || rvIdleGood.getLayoutManager() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvIdleGood.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        //只有当前不是最后一项的时候才会滚动
        if (firstItemPosition + 1 < Integer.MAX_VALUE - 1) {
            // Scrolls right by scrollDx pixels over 300 ms on an accelerating curve; dy of 0 keeps
            // the motion horizontal.
            rvIdleGood.smoothScrollBy(scrollDx, 0
                    , new AccelerateInterpolator(), 300);

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Restarts only a timer that was started and later stopped, as after onStop; a null
        // subscription means initData never started one.
        if (subscription != null && subscription.isUnsubscribed()) {
            subscription = startScroll(rvIdleGood);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Stops the ticks while the dialog is not visible; onResume later starts a fresh
        // subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Also stops the timer when the view is torn down, in case it is still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Keep
    public static class NewFeatureGuideDialogParams {
        public String title;
        public String content;
        public List<NewFeatureGuideCateVo> cates;
        public String buttonText;
        public String jumpUrl;
    }

    @Keep
    public static class NewFeatureGuideCateVo {
        public String cateId;
        public String cateImgUrl;
        public String cateWantDesc;
    }


}
