/*
 * Shows a full-screen fragment that pages through the photos and videos in mediaList, fading in
 * when its view is created and fading out when the view is destroyed. onCreateView builds a black
 * FrameLayout holding an OriginalImagePager and wires this fragment in as its back-click,
 * preview-click, long-click and page-change listener. Back and preview clicks both lead to
 * dismiss, which pauses the current video and pops the fragment. currentPosition, updated by page
 * changes, selects which pager item pauseVideo and playVideo act on. A long press opens a one-item
 * menu whose entry requests storage permission and hands the pressed media's URL to
 * OriginalMediaSaveCallback.
 */
package com.ralsavex.base.preview;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.preview.local.OriginalMediaSaveCallback;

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
import com.ralsavex.base.util.VideoStorageUtils;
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
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.BigImageViewer;
import com.ralsavex.uilib.image.originalimageview.frescoimageloader.FrescoImageLoader;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZStatusBarUtils;
import com.ralsavex.uilib.video.VideoCacheView;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Business description：原始媒体资源预览视图
 * 支持照片，视频预览
 */
@NBSInstrumented
public class OriginalMediaView extends BaseFragment implements View.OnClickListener, IImageLongClickListener, OriginalImagePager.OnPreviewImageClickListener {

    /**
     * Every method here first calls PatchProxy.proxy with this field and its own index; when the
     * returned result reports isSupported, the method returns that result, or just returns, and
     * skips its own body, so the notes below describe the unpatched path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前的媒体VO
     */
    public MediaVo currentMedia;
    /**
     * 媒体列表
     */
    public List<MediaVo> mediaList = new ArrayList<>();
    /**
     * 媒体缩略图列表
     */
    public List<MediaVo> thumbMediaList = new ArrayList<>();
    /**
     * 根视图
     */
    public View rootView;
    /**
     * 保存图片Handler
     */
    public SaveImageHandler saveImageHandler;
    /**
     * 当前View是否已经隐藏
     */
    public boolean dismissed = true;

    /**
     * Passed unchanged to the pager's setMode when the view is built, so a new value must be set
     * before onCreateView runs.
     */
    public String mode = "SELECT_MODE";


    /**
     * 预览页码变化监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The listener keeps its own redirect field, checked in onPageSelected before the tracking
        // body runs.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The NBS enter hook is paired with an exit call on each of the three return paths
            // below, so any new early return needs its own exit call.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1694, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            // Stored before the empty-list check so pauseVideo and playVideo act on the page now
            // on screen even when there is nothing to inspect.
            currentPosition = position;
            if (UtilGetter.getCollectionUtil().isEmpty(mediaList)) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            // The pager position indexes mediaList directly, so both must hold the same items in
            // the same order; a position past the end of mediaList throws here.
            MediaVo mediaVo1 = mediaList.get(position);
            // 类型2为图片
            if (mediaVo1.getType() == 2) {
                // Type 2 items carry an OriginalPicVo as content; other types are not tracked.
                OriginalPicVo originalPicVo = (OriginalPicVo) mediaVo1.getContent();
                //原图未缓存时上报埋点
                if (!VideoStorageUtils.isLocalFileExists(originalPicVo.getLocalPath()) && UIImageUtils.getCachedFilePathByUrl(originalPicVo.getOnlinePath()) == null) {
                    // Fires only when the picture has neither a local file nor a cached copy of
                    // its online path.
                    PreviewLegoTrace.trace("pagePhotoAlbumChoose", "originalImageViewButtonAppear");
                }
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 媒体预览翻页控件
     */
    public OriginalImagePager imagePager;

    /**
     * Index of the page on screen, shared by mediaList and the pager's item view list; it starts
     * at 0 and is changed only in onPageSelected.
     */
    public int currentPosition;

    /**
     * Creates the handler lazily on first call; onDestroyView clears the field, so a later call
     * builds a new one.
     */
    public final SaveImageHandler getSaveImageHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1666, new Class[0], SaveImageHandler.class);
        if (result.isSupported) {
            return (SaveImageHandler) result.result;
        }
        if (saveImageHandler == null) {
            // Bound to the main looper, so messages posted to it from worker threads are handled
            // on the UI thread.
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveImageHandler;
    }


    @Override
    public void onPreviewClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("asdf -> 点击大图预览C");
        dismiss();
    }

    /**
     * 页面关闭操作
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dismissed is cleared in onViewCreated and set again in onDestroyView, so calls before
        // the view exists or after it is destroyed return here.
        if (dismissed) {
            return;
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Void.TYPE).isSupported) {
            MediaVo mediaVo = UtilGetter.getCollectionUtil().getItem(mediaList, currentPosition);
        }
        // Playback on the current page is paused before the fragment is popped.
        pauseVideo();
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            // FragmentManager throws IllegalStateException for transactions after the activity
            // saved its state; the error is logged and the fragment is removed with a
            // state-loss-tolerant commit instead.
            ZLog.printLog(30, e.toString());
            try {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(this);
                // commitAllowingStateLoss accepts the removal even after state was saved, at the
                // cost of the change being lost if the activity is later restored.
                fragmentTransaction.commitAllowingStateLoss();
                // Resumes playback on the current page right after the fallback removal; any
                // failure in this path is only logged.
                playVideo();
            } catch (Exception e1) {
                ZLog.printLog(30, e1.toString());
            }
        }

    }

    /**
     * 图片长按事件
     */
    @Override
    public void onImageLongClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1678, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A detached fragment has no activity to host the menu, so the long press is ignored.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // With a null mediaList, currentMedia keeps its previous value, and the menu callback
        // later reads that value.
        if (mediaList != null) {
            currentMedia = mediaList.get(position);
        }
        ZLog.log("asdf -> LocalImageView.OnImageLongClick:" + currentMedia);
        // The menu has a single entry, so a save request arrives as position 0.
        final String[] MENUS = {
                "保存图片"
        };
        PreviewLegoTrace.trace("PAGECHAT", "POPMENUSHOWFROMBIGIMAGE", "items", String.valueOf(1048576));
        // Builds the menu dialog from a tag, the menu entries as its data, and a full-screen,
        // horizontally centered window style.
        DialogCommand dialog = DialogCommand.create();
        dialog.tag = "BottomSingleSelectMenuDialog";
        DialogParam dialogParam = new DialogParam();
        dialogParam.data = MENUS;
        dialog.param = dialogParam;

        DialogWindowStyle ws = new DialogWindowStyle();
        ws.fullScreen = true;
        ws.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.windowStyle = ws;

        dialog.callBack = new DialogCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(DialogCallBackEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1696, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                String fullUrl = null;
                // The URL is read when an entry is chosen: type 2 takes the OriginalPicVo online
                // path, and every other type must carry its URL as a String content for this cast
                // to succeed.
                if (currentMedia.getType() == 2) {
                    fullUrl = ((OriginalPicVo) currentMedia.getContent()).getOnlinePath();
                } else {
                    fullUrl = (String) currentMedia.getContent();
                }
                // Position 0 saves the chosen media; any other position does nothing.
                switch (entity.getPosition()) {
                    case 0: //保存到本地
                        OriginalMediaView.this.downloadImage(OriginalMediaView.this.getActivity(), fullUrl);
                        break;
                    case 1:
                        break;
                }
            }
        };
        // Shown on the activity's support fragment manager rather than this fragment's own.
        dialog.show(this.getActivity().getSupportFragmentManager());
    }

    /**
     * 下载图片并保存
     */
    private void downloadImage(FragmentActivity activity, String url) {
        if (!PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 1680, new Class[]{FragmentActivity.class, String.class}, Void.TYPE).isSupported) {
            // A null activity ends the request without any message.
            if (activity == null) return;
            // Asks for WRITE_EXTERNAL_STORAGE under the image-browsing scene, with a description
            // generated from the permission name and a scene label.
            RequestParams params = RequestParams.create()
                    .setUsageScene(ZZPermissions.Scenes.browseImages)
                    .addPermission(new PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")));
            // The callback receives this fragment, the URL and the activity, so it can act once
            // the permission request completes; nothing is saved in this method itself.
            OriginalMediaSaveCallback permissionCallback = new OriginalMediaSaveCallback(this, url, activity);

            ZZPrivacy.permission().requestPermission(activity, params, permissionCallback);
        }
    }

    /**
     * Returns false for null or empty input and otherwise exactly what the URL utility's isUrl
     * check reports.
     */
    public final boolean isRemoteUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1685, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (UtilGetter.getStringUtil().isNullOrEmpty(url, false)) {
            return false;
        }
        if (UtilGetter.getUrlUtil().isUrl(url)) {
            return true;
        }
        return false;
    }


    /**
     * 获取保存图片的Handler，供子线程发送保存结果
     */
    public static SaveImageHandler obtainSaveImageHandler(OriginalMediaView view) {
        // Delegates to getSaveImageHandler, so a call after onDestroyView creates a fresh handler
        // rather than returning null; view must not be null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1693, new Class[]{OriginalMediaView.class}, SaveImageHandler.class);
        if (result.isSupported) {
            return (SaveImageHandler) result.result;
        }
        return view.getSaveImageHandler();
    }

    /**
     * Finds the cached page view for currentPosition in the pager and pauses the ZZVideoPlayer
     * inside it; a missing pager, cache entry or video_player_view is skipped.
     */
    public final void pauseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imagePager != null) {
            VideoCacheView videoCacheView = imagePager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                View v = videoCacheView.view;
                ZZVideoPlayer videoPlayerView = (ZZVideoPlayer) v.findViewById(R.id.video_player_view);
                if (videoPlayerView != null) {
                    videoPlayerView.pause();
                }
            }
        }

    }

    /**
     * Counterpart of pauseVideo that resumes the player on the current page; called after the
     * fallback removal in dismiss and from the delayed cleanup in onDestroyView.
     */
    public final void playVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imagePager != null) {
            VideoCacheView videoCacheView = imagePager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                View v = videoCacheView.view;
                ZZVideoPlayer videoPlayerView = (ZZVideoPlayer) v.findViewById(R.id.video_player_view);
                if (videoPlayerView != null) {
                    videoPlayerView.resume();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1676, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Used as the pager's back-click listener; the click is reported to auto tracking before
        // the viewer closes.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1663, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
            return;
        }
        super.onCreate(savedInstanceState);
        // Status bar handling is delegated to a lifecycle observer registered once per fragment
        // instance here.
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        ZLog.log("OriginalMdeiaView onCreate");
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView", container);
        // A patched implementation can supply the whole view; the NBS end hook still runs before
        // it is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1665, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View view = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
            return view;
        }

        //隐藏键盘
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1669, new Class[0], Void.TYPE).isSupported) {
            // Hides the soft keyboard from the focused view, but only when the input method is
            // active and some view has focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        ZLog.log("asdf -> 大图预览组件创建");

        // The big-image viewer is initialized with a Fresco loader built from the application
        // context each time a view is created, before the pager is made.
        FrescoImageLoader imageLoader = FrescoImageLoader.getInstance(UtilGetter.getAppUtil().getApplicationContext());
        BigImageViewer.initialize(imageLoader);

        View contentView;

        PatchProxyResult contentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1668, new Class[0], View.class);
        if (!contentResult.isSupported) {
            // Root is a black FrameLayout matching its parent; the pager fills its width and wraps
            // its height.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout rootLayout = new FrameLayout(getActivity());
            rootLayout.setLayoutParams(lp);
            rootLayout.setBackgroundColor(Color.BLACK);

            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imagePager = new OriginalImagePager(getActivity());
            // Pager starts at item 0 for images and video; onViewCreated moves it to position 0
            // again through setCurrentPosition.
            imagePager.setFirstPosition(0);
            imagePager.setInitVideoPosition(0);
            imagePager.setLayoutParams(imageLayoutParams);
            imagePager.setMode(mode);
            imagePager.setFromWhere(null);
            // mediaList and thumbMediaList are handed to the pager here, so they must be filled
            // before the fragment's view is created; the selection starts at 0.
            imagePager.setImagesWithSelection(mediaList, thumbMediaList, 0);
            // This fragment serves as back-click, long-click and preview-click listener, so back
            // and preview clicks both reach dismiss and long presses reach onImageLongClick.
            imagePager.setOnBackClickListener(this);
            imagePager.setRefreshListener(null);
            imagePager.setImageLongClickListener(this);
            // The pager receives the field's current listener object; reassigning
            // pageChangeListener later does not change what this pager calls.
            imagePager.setOnPageChangeListener(pageChangeListener);
            imagePager.setOnPreviewImageClickListener(this);
            rootLayout.addView(imagePager);
            contentView = rootLayout;
        } else {
            contentView = (View) contentResult.result;
        }
        // rootView is replaced again by the view passed to onViewCreated, and onDestroyView fades
        // and detaches it.
        rootView = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
        return contentView;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dropping the handler lets getSaveImageHandler build a new one if the fragment is shown
        // again.
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        // The immersive status bar is restored only for a BaseActivity that asks for it.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity.isNeedImmersionStatusBar()) {
                ZZStatusBarUtils.setImmersionStatusBar(baseActivity);
            }
        }
        ZLog.log("asdf -> 大图预览组件销毁");
        // Fades the root out over 300 ms; the runnable below waits the same 300 ms, so playback
        // resumes and the view is detached once the fade ends.
        rootView.startAnimation(getHideViewerAnim());
        rootView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInspect inspect = this.runnableInspect;
                if (inspect != null) {
                    inspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1695, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInspect endInspect = this.runnableInspect;
                    if (endInspect != null) {
                        endInspect.sufRunMethod();
                    }
                    return;
                }
                // This step has its own redirect index on the fragment; unpatched, it resumes the
                // current page's video and removes rootView from its parent if it is still
                // attached.
                if (!PatchProxy.proxy(new Object[0], OriginalMediaView.this, OriginalMediaView.changeQuickRedirect, false, 1659, new Class[0], Void.TYPE).isSupported) {
                    playVideo();
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        parent.removeView(rootView);
                    }
                }
                NBSRunnableInspect endInspect = this.runnableInspect;
                if (endInspect != null) {
                    endInspect.sufRunMethod();
                }
            }
        }, 300);
        // Marked dismissed before the delayed cleanup runs, so a dismiss call during the fade-out
        // returns at once.
        dismissed = true;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView", this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
            return;
        }
        super.onStart();
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], Void.TYPE);
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Stopping the fragment pauses the current page's video; the unpatched onStart does not
        // resume it.
        pauseVideo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1664, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // With a non-null view the viewer counts as shown: dismiss becomes active, the pager is
        // set to page 0 and the root fades in.
        if (view != null) {
            rootView = view;
            dismissed = false;
            setCurrentPosition(0);
            rootView.startAnimation(getShowViewerAnim());
        }

        // With a translucent status bar, the pager is padded down by the status bar height so its
        // content starts below the bar.
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            imagePager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * 设置显示时的动画
     */
    private Animation getShowViewerAnim() {
        // Fade-in from fully transparent to opaque over 300 ms, started on rootView in
        // onViewCreated.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1670, new Class[0], Animation.class);
        if (!result.isSupported) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            return animation;
        } else {
            return (Animation) result.result;
        }
    }

    private Animation getHideViewerAnim() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1671, new Class[0], Animation.class);
        if (!result.isSupported) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(300);
            // fillAfter keeps the view at zero alpha after the fade until the delayed runnable in
            // onDestroyView detaches it.
            animation.setFillAfter(true);
            return animation;
        } else {
            return (Animation) result.result;
        }
    }

    private void setCurrentPosition(final int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1672, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pager normally exists from onCreateView; when it does not, a new pager is made here
        // that is added to no layout.
        if (imagePager == null) {
            imagePager = new OriginalImagePager(getActivity());
            imagePager.setFirstPosition(position);
        }
        // currentPosition is not updated here; it follows only the page-change listener.
        imagePager.setImagePosition(position);
    }

    /**
     * Takes effect only for a pager built after this call, since onCreateView passes the field's
     * value to the pager; a replacement listener also takes over the currentPosition updates that
     * pauseVideo and playVideo rely on.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPause() {
        // onPause, onResume and setUserVisibleHint only wrap the framework callback with NBS
        // session hooks.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.base.preview.OriginalMediaView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
