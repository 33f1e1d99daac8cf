/*
 * Shows local images and videos full-screen as a fragment, in a pager on a black background that
 * fades in when the view is created and fades out when it is destroyed. createContentView builds a
 * LocalMediaPagerV2 from allMedia, selectedMedia, maxSize, mode and from, so these fields must be
 * set before the view is created. onSaveInstanceState writes them to the Bundle, with media as
 * JSON strings, and initData reads them back at the start of onCreateView. Page changes, onStart
 * and onStop time how long each page was shown and report that time for video items, while
 * pauseVideo and playVideo drive the ExoPlayer in the current page's cached view. A long press
 * offers saving, which asks for storage permission; copyLocalFile copies on an io thread and posts
 * the outcome to a main-looper SaveImageHandler.
 */
package com.ralsavex.base.preview;

import android.Manifest;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.preview.local.LocalMediaV2SaveCallback;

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
 * Most methods first call PatchProxy.proxy with their own numeric id. When the returned result is
 * supported, that result is returned (or nothing, for void methods) and the normal body below the
 * check is skipped.
 */
@NBSInstrumented
public class LocalMediaViewV2 extends BaseFragment implements View.OnClickListener, IImageLongClickListener {

    /**
     * Static hook passed to each PatchProxy.proxy call, including the calls in the anonymous inner
     * classes, which read this outer field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily on the main looper by getSaveImageHandler and set to null in onDestroyView,
     * so it may be null; read it through the getter.
     */
    public SaveImageHandler saveImageHandler;
    public View rootView;
    /**
     * Item last long-pressed, set only in onImageLongClick.
     */
    public MediaVo currentMedia;
    public LocalMediaPagerV2 pager;
    /**
     * Index into allMedia of the page on screen, starting at 0; onPageSelected updates it, and
     * pauseVideo, playVideo and reportVideoShowTime read it.
     */
    public int currentPosition;
    public String mode;
    public String from;
    /**
     * 0 after construction but 1 when restored from a Bundle that has no "size" key; handed to the
     * pager through setMediaData.
     */
    public int maxSize;
    /**
     * true once the view has been dismissed, by dismiss() or onDestroyView; dismiss() does nothing
     * then.
     */
    public boolean dismissed = false;
    /**
     * Created in the constructor and refilled in place by initData, so it is never replaced by
     * another list.
     */
    public List<MediaVo> allMedia;
    public List<MediaVo> selectedMedia;
    /**
     * Wall-clock millis bounding the current page's display; the reported time is end minus start,
     * e.g. start 1000 and end 4500 report 3500.
     */
    public long pageStartTime;
    public long pageEndTime;
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1473, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            currentPosition = position;
            // Closes the running interval, reports it, then opens a new one for the page now
            // shown.
            pageEndTime = Calendar.getInstance().getTimeInMillis();
            reportVideoShowTime(pageEndTime - pageStartTime);
            pageStartTime = Calendar.getInstance().getTimeInMillis();
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Static route to the private getter, used by copyLocalFile's subscribers through
     * LocalMediaViewV2.this.
     */
    public static SaveImageHandler getSaveImageHandler(LocalMediaViewV2 instance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, null, changeQuickRedirect, true, 1472, new Class[]{LocalMediaViewV2.class}, SaveImageHandler.class);
        if (result.isSupported) {
            return (SaveImageHandler) result.result;
        }
        return instance.getSaveImageHandler();
    }

    /**
     * Starts with empty lists, maxSize 0 and select mode; callers fill these fields before the
     * view is created.
     */
    public LocalMediaViewV2() {
        allMedia = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        maxSize = 0;
        mode = "SELECT_MODE";
    }

    /**
     * The dismissed flag makes this act once, even if back clicks and the pager's dismiss callback
     * both arrive. The current video is paused before pager is cleared, because pauseVideo needs
     * the pager to reach the player.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dismissed) {
            return;
        }
        returnMediaList();
        pauseVideo();
        dismissed = true;
        pager = null;
        // Popping the back stack can throw IllegalStateException, for example after state has been
        // saved; the fallback removes this fragment with commitAllowingStateLoss instead.
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.d(30, e.toString());
            FragmentTransaction transaction = null;
            try {
                transaction = getFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
                playVideo();
            } catch (Exception s) {
                ZLog.d(30, s.toString());
            }
        }

    }

    /**
     * Only reports the hint to the NBS fragment session before the base call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());super.setUserVisibleHint(isVisibleToUser);}

    /**
     * Shows a full-screen single-choice dialog whose one row leads to saving. position indexes
     * allMedia and must be in range, since List.get throws otherwise.
     */
    @Override
    public void onImageLongClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1451, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (allMedia != null) {
            currentMedia = allMedia.get(position);
        }
        String[] items = {"保存图片"};
        DialogCommand dialogCommand = DialogCommand.create();
        dialogCommand.tag = "BottomSingleSelectMenuDialog";

        DialogParam<String[]> param = new DialogParam<>();
        param.data = items;
        dialogCommand.param = param;

        DialogWindowStyle dialogStyle = new DialogWindowStyle();
        dialogStyle.fullScreen = true;
        dialogStyle.gravity = 1;
        dialogCommand.windowStyle = dialogStyle;

        DialogCallBack dialogCallBack = new DialogCallBack() {
            @Override
            public void callback(DialogCallBackEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1476, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // The chosen row's index picks the action; items has one entry, at index 0.
                switch (entity.getPosition()) {
                    case 0:
                        saveImg(getActivity());
                        break;
                    case 1:
                        sendImg();
                        break;
                }
            }
        };
        dialogCommand.callBack = dialogCallBack;
        dialogCommand.show(getFragmentManager());
    }

    private void returnMediaList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MediaVo item = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
    }

    private void sendImg() {
    }

    /**
     * Does nothing when the fragment has no activity. It builds a WRITE_EXTERNAL_STORAGE request
     * in the browse-images scene with a generated description, and LocalMediaV2SaveCallback,
     * holding this fragment and the activity, receives the outcome.
     */
    private void saveImg(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1452, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        RequestParams params = RequestParams
                .create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")));

        ZZPrivacy.permission().requestPermission(
                activity,
                params,
                new LocalMediaV2SaveCallback(this, activity)
        );
    }

    /**
     * Null or empty strings are never URLs; any other string is judged by the URI utility.
     */
    public final boolean isNetworkUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1456, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return UtilGetter.getUriUtil().isUrl(url);
    }

    /**
     * Bound to the main looper so that messages sent from copyLocalFile are handled on the UI
     * thread. After onDestroyView clears the field, the next call creates a fresh handler.
     */
    private SaveImageHandler getSaveImageHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[0], SaveImageHandler.class);
        if (result.isSupported) {
            return (SaveImageHandler) result.result;
        }
        if (saveImageHandler == null) {
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveImageHandler;
    }

    /**
     * Copies vo.sourcePath to vo.targetPath on the io scheduler, then on the main thread sends a
     * message whose what is copyFileToFile's int result and whose obj is the target path. Any
     * error in the chain sends what = -1 with no obj.
     */
    public final void copyLocalFile(FileIOHandleVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 1454, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
            return;
        }
        Observable.just(vo)
                .map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
                    @Override
                    public FileIOHandleVo call(FileIOHandleVo fileIOHandleVo) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1481, new Class[]{FileIOHandleVo.class}, FileIOHandleVo.class);
                        if (result.isSupported) {
                            return (FileIOHandleVo) result.result;
                        }
                        // Runs off the main thread; the int result travels to the subscriber
                        // inside the same object.
                        fileIOHandleVo.result = UtilGetter.getFileUtil().copyFileToFile(fileIOHandleVo.sourcePath, fileIOHandleVo.targetPath);
                        return fileIOHandleVo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileIOHandleVo>() {
                    @Override
                    public void call(FileIOHandleVo fileIOHandleVo) {
                        if (PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1477, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Message message = getSaveImageHandler(LocalMediaViewV2.this).obtainMessage();
                        message.what = fileIOHandleVo.result;
                        message.obj = fileIOHandleVo.targetPath;
                        getSaveImageHandler(LocalMediaViewV2.this).sendMessage(message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1479, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Message message = getSaveImageHandler(LocalMediaViewV2.this).obtainMessage();
                        message.what = -1;
                        getSaveImageHandler(LocalMediaViewV2.this).sendMessage(message);
                    }
                });
    }

    /**
     * Looks up the cached view for currentPosition, finds its PlayerView and, if the player is a
     * SimpleExoPlayer, sets playWhenReady to false so playback stops at its current point. Each
     * missing link (pager, cached view, player view) makes this a no-op.
     */
    public final void pauseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager == null) {
            return;
        }
        VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
        if (videoCacheView == null) {
            return;
        }
        PlayerView videoPlayer = videoCacheView.getView().findViewById(com.ralsavex.base.R.id.video_player_view);
        if (videoPlayer == null) {
            return;
        }
        if (videoPlayer.getPlayer() instanceof SimpleExoPlayer) {
            SimpleExoPlayer player = (SimpleExoPlayer) videoPlayer.getPlayer();
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Same lookup as pauseVideo, but calls play(); removeRootView uses it when the view is taken
     * down.
     */
    public final void playVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pager == null) {
            return;
        }
        VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
        if (videoCacheView == null) {
            return;
        }
        PlayerView videoPlayer = videoCacheView.getView().findViewById(com.ralsavex.base.R.id.video_player_view);
        if (videoPlayer == null) {
            return;
        }
        if (videoPlayer.getPlayer() instanceof SimpleExoPlayer) {
            SimpleExoPlayer player = (SimpleExoPlayer) videoPlayer.getPlayer();
            player.play();
        }
    }

    /**
     * The pager gets this fragment as its back-click listener, so clicks routed here close the
     * preview.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1450, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * MediaViewStatusBarHandler is added as a lifecycle observer so that its status bar handling
     * follows this fragment's lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,1437,new Class[]{Bundle.class},Void.TYPE).isSupported){
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
            return;
        }else{
            super.onCreate(savedInstanceState);
            getLifecycle().addObserver(new MediaViewStatusBarHandler());
        }
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Restores fields from savedInstanceState before createContentView, because the pager reads
     * mode, from and the media lists when it is built. hideInputKeyboard needs an attached
     * activity.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2",container);
        View view;
        PatchProxyResult result=PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,1439,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        if(result.isSupported){
            view=(View) result.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");
            return view;
        }else{
            if (savedInstanceState != null) {
                initData(savedInstanceState);
            }
            hideInputKeyboard();
            rootView = createContentView();
            view=rootView;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");
            return view;
        }
        }

    /**
     * Restores the host's immersive status bar when the host asks for one. It fades rootView out
     * over 300 ms and detaches it after a 300 ms delay, so the fade can finish while the view is
     * still attached. rootView must be non-null here.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity.isNeedImmersionStatusBar()) {
                ZZStatusBarUtils.setImmersionStatusBar(baseActivity);
            }
        }
        rootView.startAnimation(getAlphaAnimOut());
        rootView.postDelayed(new Runnable() {
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], Void.TYPE).isSupported) {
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
        // Marks the view dismissed so that a later dismiss() does nothing.
        dismissed = true;
        super.onDestroyView();
    }

    /**
     * Resumes the current video, then removes rootView from its parent if it still has one.
     */
    private void removeRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playVideo();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * Saves maxSize, from, mode and both media lists. Each MediaVo is stored as a Gson JSON string
     * only when its content is a String or a VideoVo.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1465, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // A second proxy check, with its own id, guards only the field-saving part, after the base
        // state has been saved.
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1467, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        outState.putInt("size", this.maxSize);
        outState.putString("from", this.from);
        outState.putString("mode", mode);

        Gson gson = new Gson();
        try {
            if (allMedia != null) {
                ArrayList<String> mediaVoArrayList = new ArrayList<>();
                for (MediaVo mediaVo : allMedia) {
                    // Items with other content, or null items, are left out; e.g. three items
                    // where one holds neither type save as a two-string list.
                    if (mediaVo != null
                            && (mediaVo.getContent() instanceof String
                            || mediaVo.getContent() instanceof VideoVo)) {
                        mediaVoArrayList.add(gson.toJson(mediaVo));
                    }
                }
                outState.putStringArrayList("allData", mediaVoArrayList);
            }

            if (selectedMedia != null) {
                ArrayList<String> mediaVoArrayList = new ArrayList<>();
                for (MediaVo mediaVo : selectedMedia) {
                    if (mediaVo != null
                            && (mediaVo.getContent() instanceof String
                            || mediaVo.getContent() instanceof VideoVo)) {
                        mediaVoArrayList.add(gson.toJson(mediaVo));
                    }
                }
                outState.putStringArrayList("selData", mediaVoArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts timing the page shown first. The result of the second proxy call is ignored.
     */
    @Override
    public void onStart(){NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2",this);if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1460,new Class[0],Void.TYPE).isSupported){
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");
        return;
    }else{
        super.onStart();
        PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1462,new Class[0],Void.TYPE);
        pageStartTime=Calendar.getInstance().getTimeInMillis();
    }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");
    }

    /**
     * Pauses playback and reports how long the current page has been shown since onStart or the
     * last page change.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        pauseVideo();
        pageEndTime = Calendar.getInstance().getTimeInMillis();
        reportVideoShowTime(pageEndTime - pageStartTime);
    }

    /**
     * Selects page 0 and fades the view in over 300 ms.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1438, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            rootView = view;
            setImagePosition(0);
            rootView.startAnimation(getAlphaAnimIn());
        }
        // With a translucent status bar, the pager is padded at the top by the bar's height so its
        // content starts below the bar.
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            pager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Missing keys fall back to size 1, an empty from and SELECT_MODE. Both lists are cleared even
     * when their key is absent.
     */
    private void initData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1466, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        maxSize = savedInstanceState.getInt("size", 1);
        from = savedInstanceState.getString("from", "");
        mode = savedInstanceState.getString("mode", "SELECT_MODE");

        try {
            Gson gson = new Gson();

            allMedia.clear();
            ArrayList<String> mediaVoArrayList2 = savedInstanceState.getStringArrayList("allData");
            if (mediaVoArrayList2 != null) {
                // A parse error ends the loading here; items already added are kept and the error
                // is printed.
                for (String vo : mediaVoArrayList2) {
                    MediaVo mediaVo = gson.fromJson(vo, MediaVo.class);
                    allMedia.add(mediaVo);
                }
            }

            selectedMedia.clear();
            ArrayList<String> mediaVoArrayList = savedInstanceState.getStringArrayList("selData");
            if (mediaVoArrayList != null) {
                for (String vo : mediaVoArrayList) {
                    MediaVo mediaVo = gson.fromJson(vo, MediaVo.class);
                    selectedMedia.add(mediaVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard only when an input method is active and a view holds focus, using
     * that view's window token.
     */
    private void hideInputKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds a black FrameLayout that fills its parent and holds a full-width, wrap-height pager
     * starting at position 0, with no description and no refresh listener. This fragment handles
     * back clicks, long presses and the pager's dismiss request, and pageChangeListener gets page
     * changes. As a side effect this sets pager; onCreateView stores the returned view in
     * rootView.
     */
    private View createContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1442, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout rootView = new FrameLayout(getActivity());
        rootView.setLayoutParams(rootParams);
        rootView.setBackgroundColor(Color.BLACK);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        pager = new LocalMediaPagerV2(getActivity());
        pager.setFirstPosition(0);
        pager.setInitVideoPosition(0l);
        pager.setLayoutParams(contentParams);
        pager.setMode(mode);
        pager.setFromWhere(from);
        pager.setMediaData(allMedia, selectedMedia, maxSize);
        pager.setMediaDescription(null);
        pager.setTransparentHeader(false);
        pager.setOnBackClickListener(this);
        pager.setOnDismissListener(new LocalMediaPagerV2.PageDismissLister() {
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        pager.setRefreshListener(null);
        pager.setImageLongClickListener(this);
        pager.setOnPageChangeListener(pageChangeListener);

        rootView.addView(pager);

        return rootView;
    }

    /**
     * Creates a pager at position 0 if none exists yet, then moves it to the given page.
     */
    private void setImagePosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1446, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pager == null) {
            pager = new LocalMediaPagerV2(getActivity());
            pager.setFirstPosition(0);
        }
        pager.setImagePosition(position);
    }

    /**
     * Fades from transparent to opaque over 300 ms.
     */
    private Animation getAlphaAnimIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1444, new Class[0], Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    /**
     * fillAfter keeps the view transparent after the 300 ms fade, until removeRootView detaches it
     * on the same delay.
     */
    private Animation getAlphaAnimOut() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1445, new Class[0], Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Traces only when the item at currentPosition has type 1 and holds a VideoVo. It sends the
     * video URL and the time as a decimal string, e.g. 3500 ms as "3500".
     */
    public final void reportVideoShowTime(long videoShowTime) {
        if (PatchProxy.proxy(new Object[]{new Long(videoShowTime)}, this, changeQuickRedirect, false, 1426, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MediaVo mv = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
        if (mv != null && mv.getType() == 1 && mv.getContent() instanceof VideoVo) {
            PreviewLegoTrace.trace("pageVideoPre", "videoShowTime",
                    "videoUrl", ((VideoVo) mv.getContent()).getVideoUrl(),
                    "showTime", String.valueOf(videoShowTime));
        }
    }

    /**
     * Only replaces the field; the pager keeps the listener it was given in createContentView.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Carries one copy job for copyLocalFile: the caller sets the paths, and the copy fills result
     * on the io thread. As a non-static inner class, it needs a LocalMediaViewV2 instance to be
     * created.
     */
    public class FileIOHandleVo {
        public int result;
        public String sourcePath;
        public String targetPath;
    }
    /**
     * onPause and onResume only wrap the base calls in NBS fragment session tracking.
     */
    @Override
    public void onPause(){NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);super.onPause();}
    @Override
    public void onResume(){NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");super.onResume();NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ralsavex.base.preview.LocalMediaViewV2");}
}
