/*
 * Shows a full-screen pager of local images and videos as a fragment added over
 * android.R.id.content, fading in when its view is created and fading out when it is destroyed.
 * The opener fills the fields through the setters and then calls attachTo. onCreateView hands the
 * media lists, mode, first position and tab items to LuxuryLocalMediaPager, and both the pager's
 * back button and its dismiss listener end in dismiss(). Page changes, closing and the start/stop
 * lifecycle report through resultCallback and PreviewLegoTrace, and they share the position,
 * startTime and stopTime fields. Long-pressing an image offers a save menu that asks for storage
 * permission and passes control to LuxurySaveCallback; file copies and bitmap saves send their
 * result codes to a main-looper SaveImageHandler that is made on first use. Nearly every method
 * first calls PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.ralsavex.base.preview.luxury;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewInput;
import com.ralsavex.module.coreutils.interf.IResult;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import preview.load.LuxurySaveCallback;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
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
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.base.preview.VideoCacheView;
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
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 本地图片浏览界面
 */
@NBSInstrumented
public class LuxuryLocalMediaView extends BaseFragment implements View.OnClickListener, IImageLongClickListener {

    /**
     * Static redirect handle shared by every PatchProxy.proxy call in this class, including the
     * ones inside the anonymous listeners, callbacks and runnable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comes from the layout in onCreateView, or is built by setImage when still null; dismiss and
     * onDestroyView set it to null, so pausePlayer and resumeVideo must check it before use.
     */
    public LuxuryLocalMediaPager pager;

    /**
     * Starts true so dismiss() does nothing until attachTo has added the page; dismiss and
     * onDestroyView set it back to true, which makes a second dismiss return before reporting or
     * popping the back stack again.
     */
    public boolean dismissed = true;
    /**
     * Read only once, when onCreateView passes it to the pager, so a replacement must be set
     * before the view is created.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Root of the inflated layout; onDestroyView fades it out and later removes it from its
     * parent.
     */
    public View rootView;

    /**
     * Both lists are never null after setMediaList, which puts empty lists in place of null; a
     * restore in onCreateView clears and refills these same list objects.
     */
    public List<MediaVo> allMedia = new ArrayList<>();
    public List<MediaVo> selectedMedia = new ArrayList<>();
    /**
     * Handed to the pager with the lists; when restoring, a missing "size" key gives 1.
     */
    public int maxSize = 0;
    /**
     * Passed to the pager in onCreateView and saved and restored under "mode" with this same
     * default.
     */
    public String mode = "SELECT_MODE";
    /**
     * Index of the page on screen, set by setFirstPosition and by the page listener; reportMedia,
     * reportVideoShowTime, pausePlayer and resumeVideo all use it to find the current item.
     */
    public int position;
    /**
     * Wall-clock millis at which the current page started showing; onStart and every page
     * selection reset it, so stopTime minus startTime is the time on one stretch, e.g. start 10000
     * and swipe at 13500 report 3500.
     */
    public long startTime;
    public long stopTime;
    /**
     * Only written to and read back from the saved state here, defaulting to an empty string.
     */
    public String from;
    /**
     * Made on first use by getSaveImageHandler and set to null in onDestroyView, so a save that
     * finishes later gets a new handler.
     */
    public SaveImageHandler saveImageHandler;

    // What the opener hands in before attachTo.
    public List<com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo> luxuryTabItemList;
    public int firstPosition;
    public String fromPageId;
    public String fromPageName;
    public String pageId;
    public LuxuryLocalMediaViewInput input;
    public List<LuxuryMediaData> mediaDataList;
    public List<TopImageData> topImageDataList;
    public String topUiType;
    public List<com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo.NewTopImageData> topImageGroups;
    public float minScale = 1f;
    public float maxScale = 2.5f;
    /**
     * Gets one LocalMediaCallbackInfo from reportMedia on every page selection and on dismiss;
     * when it is null nothing is reported.
     */
    public IResult resultCallback;
    public int feedbackRequestCode;
    public Fragment feedbackJumpFragment;

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Stores the given lists as they are, without copying them; it has to run before onCreateView,
     * which hands them to the pager.
     */
    public void setMediaList(List<MediaVo> all, List<MediaVo> selected, int maxSize) {
        allMedia = all == null ? new ArrayList<MediaVo>() : all;
        selectedMedia = selected == null ? new ArrayList<MediaVo>() : selected;
        this.maxSize = maxSize;
    }

    public void setLuxuryTabItemList(List<com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo> list) {
        luxuryTabItemList = list;
    }

    /**
     * Sets both the pager's start page, read in onCreateView and onViewCreated, and position, so
     * reports made before any swipe refer to the first page.
     */
    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
        this.position = firstPosition;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setInput(LuxuryLocalMediaViewInput input) {
        this.input = input;
    }

    public void setMediaDataList(List<LuxuryMediaData> mediaDataList) {
        this.mediaDataList = mediaDataList;
    }

    public void setTopImageDataList(List<TopImageData> topImageDataList) {
        this.topImageDataList = topImageDataList;
    }

    public void setTopUiType(String topUiType) {
        this.topUiType = topUiType;
    }

    public void setTopImageGroups(List<com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo.NewTopImageData> groups) {
        this.topImageGroups = groups;
    }

    public void setImageSize(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public void setResultCallback(IResult resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFeedbackRequestCode(int feedbackRequestCode) {
        this.feedbackRequestCode = feedbackRequestCode;
    }

    public void setFeedbackJumpFragment(Fragment feedbackJumpFragment) {
        this.feedbackJumpFragment = feedbackJumpFragment;
    }

    /**
     * Whether the page's feedback prompt shows; this view draws no feedback panel of its own, so the
     * state is only kept for the page that asks.
     */
    public boolean feedbackVisible;

    public void setFeedbackVisible(boolean feedbackVisible) {
        this.feedbackVisible = feedbackVisible;
    }

    /**
     * Shows this page over the content of the manager's activity, on the back stack, so back or
     * dismiss() takes it away again.
     */
    public void attachTo(FragmentManager manager) {
        // With a null manager, dismissed stays true and a later dismiss() does nothing.
        if (manager == null) {
            return;
        }
        // Cleared before the commit so dismiss() works as soon as the page is added;
        // commitAllowingStateLoss lets the page show even after the activity has saved its state.
        dismissed = false;
        manager.beginTransaction()
                .add(android.R.id.content, this)
                .addToBackStack(getClass().getName())
                .commitAllowingStateLoss();
    }

    public LuxuryLocalMediaView() {
        // Default listener that reports each newly selected page to the opener as a slide and
        // how long the previous page was shown; setOnPageChangeListener can replace it before
        // onCreateView hands it to the pager.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1836, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }
                // Updated before the calls below, so reportMedia and reportVideoShowTime both look
                // up the media at the newly selected index.
                LuxuryLocalMediaView.this.position = position;
                reportMedia("slide");
                //------处理视频播放时长埋点----
                stopTime = Calendar.getInstance().getTimeInMillis();
                // Measures from onStart or from the previous selection, e.g. startTime 5000 and a
                // selection at 8200 trace a showTime of 3200 ms.
                reportVideoShowTime(stopTime - startTime);
                // Restarts the clock so the next selection or onStop measures from this moment.
                startTime = Calendar.getInstance().getTimeInMillis();
                //-----end
                NBSActionInstrumentation.onPageSelectedExit();
            }

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    /**
     * Only takes effect before onCreateView, which passes the field to the pager once.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // When the proxy handles onCreate, super.onCreate and the lifecycle observer are skipped,
        // but the NBS end call still runs so each begin is matched by an end.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1799, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
            return;
        }
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        ZLog.log("LuxuryLocalMediaViewEmbedded onCreate");
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup rootViewGroup, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView", rootViewGroup);
        // A view supplied by the proxy is returned as it is, and the state restore, keyboard
        // hiding and pager wiring below are all skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, rootViewGroup, savedInstanceState}, this, changeQuickRedirect, false, 1801, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            View view = (View) patchProxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
            return view;
        }
        // Restores only when there is a saved Bundle and a second proxy check does not take it;
        // missing keys give size 1, an empty from and SELECT_MODE.
        if (savedInstanceState != null && !PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1829, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            maxSize = savedInstanceState.getInt("size", 1);
            from = savedInstanceState.getString("from", "");
            mode = savedInstanceState.getString("mode", "SELECT_MODE");
            try {
                Gson gson = new Gson();
                // The lists are cleared and refilled in place, so anyone holding a reference to
                // them sees the restored items.
                allMedia.clear();
                ArrayList<String> jsons1 = savedInstanceState.getStringArrayList("allData");
                if (jsons1 != null) {
                    for (String json1: jsons1) {
                        MediaVo mediaVo = gson.fromJson(json1, MediaVo.class);
                        allMedia.add(mediaVo);
                    }
                }
                selectedMedia.clear();
                ArrayList<String> jsons2 = savedInstanceState.getStringArrayList("selData");
                if (jsons2 != null) {
                    for (String json2: jsons2) {
                        MediaVo mediaVo = gson.fromJson(json2, MediaVo.class);
                        selectedMedia.add(mediaVo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 收起软键盘
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Void.TYPE).isSupported) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // The focused view supplies the window token that hideSoftInputFromWindow needs;
                // with no focused view, or a finishing activity, nothing is hidden.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        }
        View view;
        // A view supplied by this proxy check replaces the inflated layout, and then none of the
        // pager wiring in the else branch runs.
        PatchProxyResult viewResult = PatchProxy.proxy(new Object[]{inflater, rootViewGroup}, this, changeQuickRedirect, false, 1802, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (viewResult.isSupported) {
            view = (View) viewResult.result;
        } else {
            view = inflater.inflate(R.layout.base_page_view_luxury_local_media, rootViewGroup, false);
            ((FrameLayout) view).setBackgroundColor(Color.BLACK);
            pager = (LuxuryLocalMediaPager) view.findViewById(R.id.luxury_local_media_pager);
            pager.setFirstPosition(firstPosition);
            pager.setInitVideoPosition(0L);
            // With a translucent status bar the pager is padded at the top by the bar's height so
            // its content starts below the bar.
            if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
                pager.setPadding(0, ZZStatusBarUtils.getStatusBarHeight(), 0, 0);
            }
            pager.setMode(mode);
            pager.setMediaAndPosition(allMedia, selectedMedia, maxSize);
            pager.setLuxuryTabVo(luxuryTabItemList);
            pager.setMediaDescription(null);
            pager.setTransparentHeader(false);
            // The pager's back button reports to onClick, which dismisses the page.
            pager.setOnBackClickListener(this);
            // This path and the back button both end in dismiss(), where the dismissed flag makes
            // any repeated call return at once.
            pager.setOnDismissListener(new LuxuryLocalMediaPager.PageDismissLister() {
                /**
                 * View page dismiss
                 */
                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dismiss();
                }
            });
            pager.setImageLongClickListener(this);
            // Hands over whatever listener the field holds at this moment.
            pager.setOnPageChangeListener(pageChangeListener);
        }
        this.rootView = view;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1800, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Takes the view actually passed in, which also covers a view supplied by the proxy in
        // onCreateView.
        rootView = view;
        // When onCreateView left pager null, setImage builds a fallback pager before moving to
        // firstPosition.
        setImage(firstPosition);
        //点大图动画
        rootView.startAnimation(getAnimation());
        // 沉浸式状态栏时为内容留出状态栏高度
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            // Runs after setImage, so a pager that setImage just built also gets the top padding.
            pager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A save result that arrives after this point makes getSaveImageHandler create a new
        // handler.
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }

        // Only BaseActivity hosts that report isNeedImmersionStatusBar get the immersive status
        // bar applied again on the way out.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.isNeedImmersionStatusBar()) {
                ZZStatusBarUtils.setImmersionStatusBar(activity);
            }
        }
        // The fade-out keeps alpha at 0 once it ends (fillAfter), so the root stays hidden until
        // the removal posted for 300 ms later, the same length as the animation.
        rootView.startAnimation(getAnimation1());
        // Posted on rootView, so it runs on the main thread after the fade, when this method and
        // super.onDestroyView have already returned.
        rootView.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1838, new Class[0], Void.TYPE).isSupported) {
                    if (nbsHandler != null) {
                        nbsHandler.sufRunMethod();
                    }
                    return;
                }
                // 动画结束后移除根视图
                if (!PatchProxy.proxy(new Object[0], LuxuryLocalMediaView.this, changeQuickRedirect, false, 1793, new Class[0], Void.TYPE).isSupported) {
                    resumeVideo();
                    // A root that no longer has a parent is left alone.
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        parent.removeView(rootView);
                    }
                }
                if (nbsHandler != null) {
                    nbsHandler.sufRunMethod();
                }
            }
        }, 300L);
        // Marks the page as closed so a later dismiss() does nothing, and drops the pager so the
        // delayed removal resumes nothing.
        dismissed = true;
        pager = null;
        super.onDestroyView();
    }

    /**
     * When the layout gave no pager, this builds one on the activity starting at page 0; this
     * method does not add that pager to any view.
     */
    private void setImage(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1808, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pager == null) {
            pager = new LuxuryLocalMediaPager(getActivity());
            pager.setFirstPosition(0);
        }

        pager.setImagePosition(position); // 设置图片的位置
    }

    private Animation getAnimation() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1806, new Class[0], Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        Animation animationIn = new AlphaAnimation(0, 1);
        animationIn.setDuration(300);

        return animationIn;
    }

    /**
     * Same 300 ms length as the fade-in, but with fillAfter, so the root does not flash back to
     * full alpha before the delayed removal.
     */
    private Animation getAnimation1() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1807, new Class[0], Animation.class);
        if (patchProxyResult.isSupported) {
            return (Animation) patchProxyResult.result;
        }
        Animation animationOut = new AlphaAnimation(1, 0);
        animationOut.setDuration(300);
        animationOut.setFillAfter(true);

        return animationOut;
    }

    /**
     * onCreateView registers this listener for the pager's back button; any click it receives
     * dismisses the page.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1812, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reports the close and pauses the current video before clearing pager, because pausePlayer
     * needs the pager to find the item view.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dismissed) {
            return;
        }
        reportMedia(null);
        pausePlayer();
        dismissed = true;
        pager = null;
        // popBackStack undoes the attachTo transaction; if the manager throws
        // IllegalStateException, the code tries a plain remove, committed with state loss allowed,
        // and only logs if that fails too.
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.printLog(30, e.toString());
            try {
                // 等同于popBackStack()；
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.remove(LuxuryLocalMediaView.this);
                fragmentTransaction.commitAllowingStateLoss();
                resumeVideo();
            } catch (Exception e1) {
                ZLog.printLog(30, e1.toString());
            }
        }

    }

    /**
     * 暂停播放器
     */
    public final void pausePlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager != null) {
            VideoCacheView view = pager.getItemViewList().get(position);
            if (view != null) {
                PlayerView playerView = view.getView().findViewById(R.id.video_player_view);
                if (playerView != null) {
                    if (playerView.getPlayer() instanceof SimpleExoPlayer) {
                        ((SimpleExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
                    }
                }
            }
        }
    }

    /**
     * Same lookup as pausePlayer, then play(); it returns at once when pager is null, as it is
     * after dismiss and onDestroyView.
     */
    public final void resumeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager != null) {
            VideoCacheView view = pager.getItemViewList().get(position);
            if (view != null) {
                PlayerView playerView = view.getView().findViewById(R.id.video_player_view);
                if (playerView != null) {
                    if (playerView.getPlayer() instanceof SimpleExoPlayer) {
                        ((SimpleExoPlayer) playerView.getPlayer()).play();
                    }
                }
            }
        }
    }

    /**
     * Tells the opener about the media at the current position: a close (mediaPath null) or a
     * page change (mediaPath "slide").
     */
    private void reportMedia(String mediaPath) {
        if (PatchProxy.proxy(new Object[]{mediaPath}, this, changeQuickRedirect, false, 1792, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item may be null, and every branch below checks for that; in that case only position
        // and mediaPath are sent.
        MediaVo mediaVo = UtilGetter.getCollectionUtil().getItem(allMedia, position);
        // The opener hears the event with the current position and the media shown there; an
        // info without mediaPath is a close.
        if (resultCallback != null) {
            LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
            // The page index goes into the mediaType field.
            info.mediaType = position;
            info.mediaPath = mediaPath;
            if (mediaVo != null && mediaVo.getContent() instanceof VideoVo) {
                // For a video, mediaUrl carries the cover picture URL and mediaName the video URL;
                // an image carries its URL, and String content is used as the URL itself.
                info.mediaUrl = ((VideoVo) mediaVo.getContent()).getPicUrl();
                info.mediaName = ((VideoVo) mediaVo.getContent()).getVideoUrl();
            } else if (mediaVo != null && mediaVo.getContent() instanceof LuxuryImageData) {
                info.mediaUrl = ((LuxuryImageData) mediaVo.getContent()).getUrl();
            } else if (mediaVo != null && mediaVo.getContent() instanceof String) {
                info.mediaUrl = (String) mediaVo.getContent();
            }
            resultCallback.onComplete(info);
        }
    }

    /**
     * Traces only when the media at position has type 1 and VideoVo content; showTime is in
     * milliseconds, taken from the Calendar timestamps of the callers.
     */
    public final void reportVideoShowTime(long showTime) {
        if (PatchProxy.proxy(new Object[]{new Long(showTime)}, this, changeQuickRedirect, false, 1789, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MediaVo mediaVo = UtilGetter.getCollectionUtil().getItem(allMedia, position);
        if (mediaVo != null && mediaVo.getType() == 1 && mediaVo.getContent() instanceof VideoVo) {
            PreviewLegoTrace.trace("pageVideoPre", "videoShowTime", "videoUrl", ((VideoVo) mediaVo.getContent()).getVideoUrl(), "showTime", String.valueOf(showTime));
        }
    }

    /**
     * 图片长按事件
     */
    @Override
    public void onImageLongClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (allMedia != null) {
            // Saved before the menu opens, so the save that follows applies to the long-pressed
            // item and not to whatever page is showing later.
            currentMedia = allMedia.get(position);
        }
        // A menu with one item; the callback below acts only when index 0 is chosen.
        String[] itemsNormal = {"保存图片"};
        DialogCommand command = DialogCommand.create();
        command.tag = "BottomSingleSelectMenuDialog";
        DialogParam<String[]> dialogParam = new DialogParam<>();
        dialogParam.data = itemsNormal;
        command.param = dialogParam;
        DialogWindowStyle dialogWindowStyle = new DialogWindowStyle();
        dialogWindowStyle.fullScreen = true;
        dialogWindowStyle.gravity = 1;
        command.windowStyle = dialogWindowStyle;
        command.callBack = new DialogCallBack<DialogCallBackEntity>() {
            @Override
            public void callback(DialogCallBackEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1839, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null entity, or any index other than 0, does nothing.
                if (entity == null) {
                    return;
                }

                int position = entity.getPosition();
                switch (position) {
                    case 0: //保存图片
                        saveImageToLocal(getActivity());
                        break;
                    case 1: // 无操作
                        break;
                }
            }
        };
        command.show(getFragmentManager());
    }

    /**
     * Keeps the last long-pressed item until the next long press replaces it.
     */
    public MediaVo currentMedia;

    /**
     * 申请存储权限后保存图片
     */
    private void saveImageToLocal(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1814, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }

        // Asks for WRITE_EXTERNAL_STORAGE in the browse-images scene and leaves the outcome to
        // LuxurySaveCallback, which receives this view and the activity; with no activity the
        // method returns before asking.
        RequestParams params = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")));
        ZZPrivacy.permission()
                .requestPermission(activity, params, new LuxurySaveCallback(this, activity));
    }

    public final boolean isUrl2(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1818, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Null or empty text returns false before the URI utility is asked, so isUrl never sees an
        // empty string.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UtilGetter.getUriUtil().isUrl(url)) {
            return true;
        }
        return false;
    }

    /**
     * Static and given the view, it is how the Rx actions below and SaveBitmapSubscriber reach the
     * handler; because the handler is tied to the main looper, its messages are handled on the
     * main thread whatever thread sends them.
     */
    public static SaveImageHandler getSaveImageHandler(LuxuryLocalMediaView view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1835, new Class[]{LuxuryLocalMediaView.class}, SaveImageHandler.class);
        if (patchProxyResult.isSupported) {
            return (SaveImageHandler) patchProxyResult.result;
        }
        PatchProxyResult handlerResult = PatchProxy.proxy(new Object[0], view, changeQuickRedirect, false, 1803, new Class[0], SaveImageHandler.class);
        if (handlerResult.isSupported) {
            return (SaveImageHandler) handlerResult.result;
        }
        if (view.saveImageHandler == null) {
            view.saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return view.saveImageHandler;
    }

    /**
     * 异步拷贝文件
     */
    public final void copyFileAsync(FileIOHandleVo fileIOHandleVo) {
        if (PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1816, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The copy runs on an io thread and stores copyFileToFile's code in result; on the main
        // thread that code goes out as message.what with targetPath as obj, while an error
        // anywhere in the chain sends -1 with no obj.
        Observable.just(fileIOHandleVo)
                .map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
                    @Override
                    public FileIOHandleVo call(FileIOHandleVo fileIOHandleVo) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1844, new Class[]{FileIOHandleVo.class}, FileIOHandleVo.class);
                        if (patchProxyResult.isSupported) {
                            return (FileIOHandleVo) patchProxyResult.result;
                        }
                        int result = UtilGetter.getFileUtil().copyFileToFile(fileIOHandleVo.sourcePath, fileIOHandleVo.targetPath);
                        fileIOHandleVo.result = result;
                        return fileIOHandleVo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileIOHandleVo>() {
                    @Override
                    public void call(FileIOHandleVo fileIOHandleVo) {
                        if (PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1840, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both calls return the same handler, because the first one creates it if
                        // needed and stores it on the view.
                        Message message = getSaveImageHandler(LuxuryLocalMediaView.this).obtainMessage();
                        message.what = fileIOHandleVo.result;
                        message.obj = fileIOHandleVo.targetPath;
                        getSaveImageHandler(LuxuryLocalMediaView.this).sendMessage(message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1842, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Message message = getSaveImageHandler(LuxuryLocalMediaView.this).obtainMessage();
                        message.what = -1;
                        getSaveImageHandler(LuxuryLocalMediaView.this).sendMessage(message);
                    }
                });
    }

    /**
     * Null, empty and non-URL text are not valid URLs; the save path treats them as local paths.
     */
    public final boolean isValidUrl(String temp) {
        return !TextUtils.isEmpty(temp) && UtilGetter.getUriUtil().isUrl(temp);
    }

    /**
     * 文件IO处理对象
     */
    public static class FileIOHandleVo {
        public String sourcePath;
        public String targetPath;
        /**
         * Code from copyFileToFile, sent unchanged as the handler message's what.
         */
        public int result;
    }

    @Override
    public void onResume() {
        // The NBS begin and end calls bracket super.onResume, so super has to stay between them.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView",this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
            return;
        }
        super.onStart();
        // Restarts the show-time clock every time the page becomes visible again, so time spent
        // stopped is not counted.
        startTime = Calendar.getInstance().getTimeInMillis();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ralsavex.base.preview.luxury.LuxuryLocalMediaView");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Pauses playback and traces the time since the last start or page change; onStart then
        // restarts the clock.
        pausePlayer();
        stopTime = Calendar.getInstance().getTimeInMillis();
        reportVideoShowTime(stopTime - startTime);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1828, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1830, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // These keys must match the ones onCreateView reads back: size, from, mode, allData
            // and selData.
            outState.putInt("size", maxSize);
            outState.putString("from", from);
            outState.putString("mode", mode);
            Gson gson = new Gson();
            try {
                if (allMedia != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (MediaVo mediaVo: allMedia) {
                        // Only items with String or VideoVo content are written; any other
                        // content, LuxuryImageData included, is not written and so is missing
                        // after a restore.
                        if (mediaVo != null && (mediaVo.getContent() instanceof String || mediaVo.getContent() instanceof VideoVo)) {
                            list.add(gson.toJson(mediaVo));
                        }
                    }
                    outState.putStringArrayList("allData", list);
                }
                if (selectedMedia != null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (MediaVo mediaVo: selectedMedia) {
                        if (mediaVo != null && (mediaVo.getContent() instanceof String || mediaVo.getContent() instanceof VideoVo)) {
                            list.add(gson.toJson(mediaVo));
                        }
                    }
                    outState.putStringArrayList("selData", list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility change to the NBS session before passing it to the base fragment.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
