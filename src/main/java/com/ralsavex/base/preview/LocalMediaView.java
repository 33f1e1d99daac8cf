/*
 * Full-screen fragment that pages through local images and videos on a black background, fading in
 * when shown and out when closed. Its media lists, mode, source tag and size limit round-trip
 * through the saved-state bundle as JSON strings and are handed to a LocalMediaPager built in
 * onCreateView. Long-pressing an item opens a one-entry menu whose save choice requests storage
 * permission and continues in LocalMediaSaveCallback. File copies run off the main thread and
 * report a result code and path to a SaveImageHandler on the main looper. Most methods first ask
 * PatchProxy whether the call is taken over and, if so, return at once without running their own
 * body.
 */
package com.ralsavex.base.preview;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.preview.local.LocalMediaSaveCallback;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.common.MediaViewStatusBarHandler;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.SaveImageHandler;
import com.ralsavex.uilib.util.ZZStatusBarUtils;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 本地媒体大图浏览页
 */
@NBSInstrumented
public class LocalMediaView extends BaseFragment implements View.OnClickListener, IImageLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * true once the view has been dismissed; dismiss() does nothing then.
     */
    public boolean dismissed = false;
    /**
     * maxCount is read from the "size" key, defaulting to 1 when a bundle lacks it.
     * currentPosition is the page the pager last reported as selected, and pauseVideo and
     * resumeVideo use it as an index into the pager's item views.
     */
    public int currentPosition, maxCount = 0;
    /**
     * mode defaults to SELECT_MODE both here and when a bundle lacks the "mode" key. fromWhere
     * stays null until a bundle is read, and the bundle then supplies an empty string as its
     * default.
     */
    public String fromWhere, mode = "SELECT_MODE";
    public View rootView;
    /**
     * initArguments clears and refills both lists in place just before initContentView passes them
     * to the pager. The pager therefore receives the restored contents, not an empty list.
     */
    public List<MediaVo> allMediaList = new ArrayList<>();
    public List<MediaVo> selectedMediaList = new ArrayList<>();
    public MediaVo currentMedia;
    public LocalMediaPager pager;
    /**
     * Built lazily on the main looper by getSaveImageHandler and dropped in onDestroyView. A
     * request made after that builds a new one.
     */
    public SaveImageHandler saveImageHandler;
    /**
     * Only onPageSelected does any work: it stores the selected index that pauseVideo and
     * resumeVideo later use to find the current item view.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every return path must call onPageSelectedExit, so each enter call stays paired with
            // an exit call; onCreate and onClick keep the same pairing.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1413, new Class[]{int.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            currentPosition = position;
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1379, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
            return;
        }
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        ZLog.log("LocalMediaView onCreate");
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView", container);
        View view = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1380, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            view = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
            return view;
        }
        // Arguments are read back only from a saved state. With no saved state, the fields keep
        // the values they already hold.
        if (savedInstanceState != null) {
            initArguments(savedInstanceState);
        }
        hideSoftInput();
        view = initContentView();
        // onDestroyView later animates this view, and removeRootView detaches it.
        this.rootView = view;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1378, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Every show starts at page 0 and fades in over 300 ms.
        if (view != null) {
            this.rootView = view;
            switchImagePosition(0);
            view.startAnimation(getShowAnim());
        }
        // With a translucent status bar, the pager is pushed down by the bar's height, so its
        // content starts below the bar.
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            pager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    private void initArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1407, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // These keys and defaults mirror what putArguments writes.
        this.maxCount = bundle.getInt("size", 1);
        this.fromWhere = bundle.getString("from", "");
        this.mode = bundle.getString("mode", "SELECT_MODE");
        // An exception from Gson stops parsing at that item, and the entries already read stay. If
        // it happens in the first loop, the selected list is neither cleared nor refilled.
        try {
            Gson gson = new Gson();
            this.allMediaList.clear();
            ArrayList<String> allDatas = bundle.getStringArrayList("allData");
            if (allDatas != null) {
                for (String data : allDatas) {
                    MediaVo vo = gson.fromJson(data, MediaVo.class);
                    this.allMediaList.add(vo);
                }
            }
            selectedMediaList.clear();
            ArrayList<String> selectedDatas = bundle.getStringArrayList("selData");
            if (selectedDatas != null) {
                for (String selData : selectedDatas) {
                    MediaVo vo = gson.fromJson(selData, MediaVo.class);
                    this.selectedMediaList.add(vo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // "input_method" is Context.INPUT_METHOD_SERVICE. The keyboard is hidden only when the
        // manager is active and some view has focus, because hiding needs that view's window
        // token.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * 初始化内容视图
     */
    private View initContentView() {
        View view = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1383, new Class[0], View.class);
        if (proxyResult.isSupported) {
            view = (View) proxyResult.result;
            return view;
        }
        FrameLayout.LayoutParams fathLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout fatherView = new FrameLayout(getActivity());
        fatherView.setLayoutParams(fathLp);
        // Opaque black, since the leading FF is full alpha.
        fatherView.setBackgroundColor(0xFF000000);
        boolean immersive = false;
        FrameLayout.LayoutParams layoutParams;
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pager = new LocalMediaPager(getActivity());
        // The pager starts on item 0, with a video start offset of 0.
        pager.setFirstPosition(0);
        pager.setInitVideoPosition(0L);
        pager.setLayoutParams(layoutParams);
        pager.setMode(mode);
        pager.setFromWhere(fromWhere);
        pager.setData(allMediaList, selectedMediaList, maxCount);
        pager.setMediaDescription(null);
        pager.setTransparentHeader(immersive);
        // Back clicks reach onClick, and the pager's dismiss callback below also calls dismiss.
        // The dismissed flag makes any second call return at once.
        pager.setOnBackClickListener(this);
        pager.setOnDismissListener(new LocalMediaPager.PageDismissLister() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1415, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        pager.setRefreshListener(null);
        pager.setImageLongClickListener(this);
        // The field's current listener is passed here once. Assigning another one later through
        // setOnPageChangeListener does not reach this pager.
        pager.setOnPageChangeListener(pageChangeListener);
        fatherView.addView(pager);
        view = fatherView;
        return view;
    }

    private void switchImagePosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1387, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // If no pager exists, a new one is created with only its first position set, and it is not
        // added to any layout.
        if (pager == null) {
            pager = new LocalMediaPager(getActivity());
            pager.setFirstPosition(0);
        }
        // Position 0 is applied whatever position is passed in.
        pager.setImagePosition(0);
    }

    /**
     * 获取显示动画
     *
     * @return Animation
     */
    private Animation getShowAnim() {
        Animation alphaAnimation = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1385, new Class[0], Animation.class);
        if (proxyResult.isSupported) {
            alphaAnimation = (Animation) proxyResult.result;
            return alphaAnimation;
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        alphaAnimation = fadeIn;
        return alphaAnimation;
    }

    /**
     * 获取隐藏动画
     *
     * @return Animation
     */
    private Animation getHideAnim() {
        Animation alphaAnimation = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1386, new Class[0], Animation.class);
        if (proxyResult.isSupported) {
            alphaAnimation = (Animation) proxyResult.result;
            return alphaAnimation;
        }
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(300);
        // fillAfter keeps the view fully transparent after the 300 ms fade. That covers the time
        // until onDestroyView's removal, which is posted with the same 300 ms delay.
        fadeOut.setFillAfter(true);
        alphaAnimation = fadeOut;
        return alphaAnimation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1391, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is reported to click tracking before the fragment closes.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dismissed) {
            return;
        }
        // Order matters: pauseVideo reads pager, so it must run before pager is cleared. Setting
        // the flag first makes later calls return early.
        pauseVideo();
        dismissed = true;
        pager = null;
        try {
            // popBackStack throws IllegalStateException once the fragment manager has saved its
            // state. The fallback instead removes this fragment with commitAllowingStateLoss, and
            // errors from that path are only logged.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.printLog(30, e.toString());
            try {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commitAllowingStateLoss();
                resumeVideo();
            } catch (Exception exception) {
                ZLog.printLog(30, exception.toString());
            }
        }
    }

    /**
     * Carries one copy job through saveImageFile. The source and target paths go in, and
     * resultCode comes back from the file utility. targetPath then becomes the handler message's
     * obj.
     */
    public class FileIOHandleVo {
        public String sourcePath;
        public String targetPath;
        public int resultCode;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the reference does not stop saves already in progress: each one calls
        // getSaveImageHandler again and gets a freshly built handler.
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        // Restores the immersive status bar only for a BaseActivity that asks for it.
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isNeedImmersionStatusBar()) {
            ZZStatusBarUtils.setImmersionStatusBar((BaseActivity) getActivity());
        }
        // The root view fades out over 300 ms, and its removal is posted with the same delay, so
        // it is detached once the fade has ended.
        rootView.startAnimation(getHideAnim());
        rootView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1414, new Class[0], Void.TYPE).isSupported) {
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                    return;
                }
                removeRootView();
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
            }
        }, 300);
        // Marks the view as closed here too, so a dismiss that arrives after destruction does
        // nothing.
        dismissed = true;
        super.onDestroyView();
    }

    /**
     * 隐藏动画结束后把根视图从父布局中移除
     */
    private void removeRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the current item's player, if the pager is still set, before the view leaves
        // the hierarchy.
        resumeVideo();
        // The parent may already be null if the view was detached elsewhere, and then nothing is
        // removed.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1406, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Writes the same keys that initArguments reads, so a recreated fragment rebuilds its
        // lists from this bundle.
        this.putArguments(outState);
    }

    private void putArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1408, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        bundle.putInt("size", maxCount);
        bundle.putString("from", fromWhere);
        bundle.putString("mode", mode);
        Gson gson = new Gson();
        try {
            if (allMediaList != null) {
                ArrayList<String> imgJsons = new ArrayList<>();
                for (MediaVo vo : allMediaList) {
                    // Only non-null items whose content is a String or a VideoVo are kept. For
                    // example, a list of [String item, item with other content, VideoVo item]
                    // saves two entries, so positions after it shift by one on restore.
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        imgJsons.add(gson.toJson(vo));
                    }
                }
                bundle.putStringArrayList("allData", imgJsons);
            }
            if (selectedMediaList != null) {
                ArrayList<String> selJsons = new ArrayList<>();
                for (MediaVo vo : selectedMediaList) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        selJsons.add(gson.toJson(vo));
                    }
                }
                bundle.putStringArrayList("selData", selJsons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the player in the item view at currentPosition. currentPosition must be a valid index
     * into the pager's item list, since get throws otherwise. Nothing happens if there is no
     * pager, no item view or no player view.
     */
    public final void pauseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager != null) {
            VideoCacheView itemCurrentView = pager.getItemViewList().get(currentPosition);
            if (itemCurrentView != null) {
                ZZVideoPlayer zzVideoPlayer = (ZZVideoPlayer) itemCurrentView.getView().findViewById(R.id.video_player_view);
                if (zzVideoPlayer != null) {
                    zzVideoPlayer.pause();
                }
            }
        }
    }

    /**
     * Looks up the current item's player the same way as pauseVideo, but calls releasePlayer on
     * it. It is called from removeRootView and from dismiss's fallback path.
     */
    public final void resumeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager != null) {
            VideoCacheView itemCurrentView = pager.getItemViewList().get(currentPosition);
            if (itemCurrentView != null) {
                ZZVideoPlayer zzVideoPlayer = (ZZVideoPlayer) itemCurrentView.getView().findViewById(R.id.video_player_view);
                if (zzVideoPlayer != null) {
                    zzVideoPlayer.releasePlayer();
                }
            }
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView", this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1401, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
            return;
        }
        super.onStart();
        // 保留补丁入口
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1403, new Class[0], Void.TYPE);
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Pauses after the base class has stopped, so a video stops whenever the fragment leaves
        // the screen.
        pauseVideo();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onPause() {
        // onPause, onResume and setUserVisibleHint only report to the instrumentation session
        // around the base fragment's own handling.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.base.preview.LocalMediaView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 长按图片弹出保存图片菜单
     */
    @Override
    public void onImageLongClick(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1392, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the long-pressed item before the menu opens. position must be a valid index into
        // allMediaList.
        if (allMediaList != null) {
            currentMedia = allMediaList.get(position);
        }
        // The menu holds a single entry, "save image".
        String[] data = new String[1];
        data[0] = "保存图片";
        DialogCommand bsd = DialogCommand.create();
        bsd.tag = "BottomSingleSelectMenuDialog";
        DialogParam<String[]> param = new DialogParam<>();
        param.data = data;
        bsd.param = param;
        DialogWindowStyle style = new DialogWindowStyle();
        style.fullScreen = true;
        style.gravity = 1;
        bsd.windowStyle = style;
        bsd.callBack = new DialogCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(DialogCallBackEntity dialogStatus) {
                if (PatchProxy.proxy(new Object[]{dialogStatus}, this, changeQuickRedirect, false, 1416, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialogStatus == null) {
                    return;
                }
                // Position 0 is the only entry in data and starts the save. Position 1, and any
                // other value, does nothing.
                switch (dialogStatus.getPosition()) {
                    case 0:
                        /**
                         * 保存图片
                         */
                        saveRemoteImg(getActivity());
                        break;
                    case 1:
                        /**
                         * 取消
                         */
                        break;
                }
            }
        };
        bsd.show(getFragmentManager());
    }

    /**
     * Static accessor that ImageSaveSubscriber and this class's Rx callbacks use to reach the
     * lazily built handler.
     */
    public static SaveImageHandler getSaveImageHandler(LocalMediaView localMediaView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localMediaView}, null, changeQuickRedirect, true, 1412, new Class[]{LocalMediaView.class}, SaveImageHandler.class);
        if (proxyResult.isSupported) {
            return (SaveImageHandler) proxyResult.result;
        }
        return localMediaView.getSaveImageHandler();
    }

    private SaveImageHandler getSaveImageHandler() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1381, new Class[]{}, SaveImageHandler.class);
        if (proxyResult.isSupported) {
            return (SaveImageHandler) proxyResult.result;
        }
        if (saveImageHandler == null) {
            // The handler is bound to the main looper, so results sent from background threads are
            // handled on the UI thread.
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveImageHandler;
    }

    /**
     * 申请存储权限后保存图片
     */
    private void saveRemoteImg(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1393, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // getActivity returns null once the fragment is detached, and nothing is requested then.
        if (activity == null) {
            return;
        }
        RequestParams params = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        DefaultDescriptionGenerator.generate(
                                ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(),
                                "浏览图片"
                        )
                ));
        // LocalMediaSaveCallback receives this fragment and the activity, and handles what follows
        // the permission answer.
        ZZPrivacy.permission().requestPermission(activity, params, new LocalMediaSaveCallback(this, activity));
    }

    public final boolean isRemoteUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1397, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A null or empty string is never a URL. Anything else is left to the URI utility's isUrl
        // check.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UtilGetter.getUriUtil().isUrl(url)) {
            return true;
        }
        return false;
    }

    public final void saveImageFile(FileIOHandleVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 1395, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The copy runs on the IO scheduler and the result is delivered on the main thread. On
        // success, resultCode becomes what and targetPath becomes obj. Any error raised by the
        // copy sends -1 with no obj.
        Observable.just(vo).map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FileIOHandleVo call(FileIOHandleVo vo) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 1421, new Class[]{FileIOHandleVo.class}, FileIOHandleVo.class);
                if (proxyResult.isSupported) {
                    return (FileIOHandleVo) proxyResult.result;
                }
                // The utility's return value is passed on unchanged as the handler message's what.
                vo.resultCode = UtilGetter.getFileUtil().copyFileToFile(vo.sourcePath, vo.targetPath);
                return vo;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileIOHandleVo>() {
                               public static ChangeQuickRedirect changeQuickRedirect;

                               @Override
                               public void call(FileIOHandleVo vo) {
                                   if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 1417, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   Message msg = getSaveImageHandler(LocalMediaView.this).obtainMessage();
                                   msg.what = vo.resultCode;
                                   msg.obj = vo.targetPath;
                                   getSaveImageHandler(LocalMediaView.this).sendMessage(msg);
                               }
                           },
                        new Action1<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Throwable throwable) {
                                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect,
                                        false, 1419, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Message msg = getSaveImageHandler(LocalMediaView.this).obtainMessage();
                                msg.what = -1;
                                getSaveImageHandler(LocalMediaView.this).sendMessage(msg);
                            }
                        });
    }

}
