/*
 * Shows local images and videos in a full-screen pager with a black background, as a dialog
 * fragment that fades in when its view is created and fades out before its root is detached.
 * onCreateView restores the media lists from a saved Bundle when one is given, hides the soft
 * keyboard and builds a FrameLayout holding a LocalMediaPagerV2 fed from allMedia, selectedMedia
 * and selectedSize. onStart and page changes restart a millisecond clock, and page changes and
 * onStop report the elapsed time for video items. A long press offers a save menu, and file-save
 * outcomes reach a shared main-looper SaveImageHandler as Message codes. Most methods first call
 * PatchProxy and skip their own body when it reports isSupported.
 */
package com.ralsavex.base.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.preview.local.LocalMediaV3SaveCallback;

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
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;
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

@NBSInstrumented
public class LocalMediaViewV3 extends DialogFragmentV2 implements View.OnClickListener, IImageLongClickListener {
    /**
     * Patch hook passed to PatchProxy.proxy by this class's own methods; each anonymous class
     * below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root FrameLayout, set in onCreateView and again in onViewCreated; onDestroyView fades it out
     * and later detaches it from its parent.
     */
    public View rootView;
    /**
     * Every page shown by the pager. reportVideoShowTime and onImageLongClick index it with a
     * pager position, and saveInstance and handleSaveInstanceState carry it through a Bundle.
     */
    public List<MediaVo> allMedia = new ArrayList<>();

    /**
     * Items already chosen, handed to the pager together with allMedia and saved under the key
     * selData.
     */
    public List<MediaVo> selectedMedia = new ArrayList<>();

    /**
     * Passed to the pager with the lists; restored from the key size, with 1 used when the key is
     * absent.
     */
    public int selectedSize = 0;
    /**
     * Passed to the pager as its source and saved under the key from; restored as an empty string
     * when missing.
     */
    public String sourceFrom;
    /**
     * Built in initView and set to null by dismiss, after which pauseVideo and releaseVideo do
     * nothing.
     */
    public LocalMediaPagerV2 pager;
    /**
     * Pager mode, saved under the key mode and restored with SELECT_MODE as the default.
     */
    public String previewMode = "SELECT_MODE";
    /**
     * Last selected page index; pauseVideo, releaseVideo and reportVideoShowTime look up the item
     * at this index.
     */
    public int currentPosition;
    /**
     * Item under the last long press, set before the save menu appears.
     */
    public MediaVo currentMedia;

    /**
     * Clock start in milliseconds, reset in onStart and on every page selection; endTime minus
     * startTime is the time that gets reported.
     */
    public long startTime;
    /**
     * Clock end, taken in onStop and in onPageSelected just before a report.
     */
    public long endTime;

    // true once the view has been dismissed; dismiss() does nothing then
    public boolean dismissed = false;

    /**
     * Created lazily by getSaveImageHandler and cleared in onDestroyView, so a later call to the
     * getter creates a new handler.
     */
    public SaveImageHandler saveImageHandler;

    /**
     * Static getter used by the save callbacks and by SaveBitmapSubscriber. It returns the view's
     * handler and creates one on the main looper the first time, so the messages it gets are
     * handled on the main thread.
     */
    public static SaveImageHandler getSaveImageHandler(LocalMediaViewV3 view) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1533, new Class[]{LocalMediaViewV3.class}, SaveImageHandler.class);
        if (patchResult.isSupported) {
            return (SaveImageHandler) patchResult.result;
        }
        // A second PatchProxy check, on an instance slot, can also supply the handler before the
        // lazy creation runs.
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], view, changeQuickRedirect, false, 1500, new Class[0], SaveImageHandler.class);
        if (instanceResult.isSupported) {
            return (SaveImageHandler) instanceResult.result;
        } else {
            if (view.saveImageHandler == null) {
                view.saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
            }

            return view.saveImageHandler;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket the method so that the end of fragment creation is marked on
        // both the patched path and the normal path.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        } else {
            super.onCreate(savedInstanceState);
            // From here on, the status-bar handler follows this fragment's lifecycle.
            getLifecycle().addObserver(new MediaViewStatusBarHandler());
            ZLog.log("LocalMediaViewV3 onCreate");
            NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result;
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3", container);
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1499, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchResult.isSupported) {
            result = (View) patchResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
            return result;
        } else {
            // On recreation, the lists and settings are restored first, because initView reads
            // them to set up the pager.
            if (savedInstanceState != null) {
                handleSaveInstanceState(savedInstanceState);
            }

            // Hides the keyboard so it does not cover the full-screen preview. closeIM calls
            // getActivity(), so the fragment must be attached at this point.
            closeIM();
            result = initView();
            this.rootView = result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
            return result;
        }
    }

    /**
     * Used only by onDestroyView; its length matches the delay before the root is removed.
     */
    public Animation generateHideAnimation() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1505, new Class[0], Animation.class);
        if (patchResult.isSupported) {
            return (Animation) patchResult.result;
        } else {
            // Fades from opaque to transparent over 300 ms and keeps the last frame, so the view
            // stays invisible until the delayed removal 300 ms later.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setFillAfter(true);
            return alphaAnimation;
        }
    }

    @Override
    public void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the base handling, dismiss pops this fragment; a repeated back press returns early
        // there because of the dismissed flag.
        super.handleBack();
        dismiss();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Stops playback on the visible page, then reports how long it was on screen; e.g.
        // startTime 10000 and a stop at 16500 reports 6500 ms.
        pauseVideo();
        endTime = Calendar.getInstance().getTimeInMillis();
        reportVideoShowTime(endTime - startTime);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1498, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            this.rootView = view;
            // Selects page 0. The pager already exists from initView, so setCurrentView only sets
            // the position here.
            setCurrentView(0);
            // Starts the 300 ms fade-in on the newly created root.
            view.startAnimation(generateShowAnimation());
        }

        // With a translucent status bar, the pager gets a top padding equal to the bar height so
        // its content starts below the bar.
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            pager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dropping the handler ends this view's link to it; a later getSaveImageHandler call would
        // create another one.
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        // Restores the host activity's immersive status bar if that activity asks for one.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity.isNeedImmersionStatusBar()) {
                ZZStatusBarUtils.setImmersionStatusBar(baseActivity);
            }
        }

        // The fade-out starts now, and the runnable runs after the same 300 ms. It releases the
        // player and removes the root from its parent, so the fade stays visible until the end.
        rootView.startAnimation(generateHideAnimation());
        rootView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (inspect != null) {
                    inspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1535, new Class[0], Void.TYPE).isSupported) {
                    if (inspect != null) {
                        inspect.sufRunMethod();
                    }
                    return;
                }
                // The release and the detach run only when PatchProxy does not take this step.
                if (!PatchProxy.proxy(new Object[0], LocalMediaViewV3.this, LocalMediaViewV3.changeQuickRedirect, false, 1489, new Class[0], Void.TYPE).isSupported) {
                    releaseVideo();

                    // The parent is checked because the root may already have been removed from
                    // it.
                    ViewGroup view = (ViewGroup) rootView.getParent();
                    if (view != null) {
                        view.removeView(rootView);
                    }
                }
                if (inspect != null) {
                    inspect.sufRunMethod();
                }
            }
        }, 300L);
        // Setting dismissed makes any later dismiss() return at once, with no second pop of the
        // back stack.
        this.dismissed = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        if (PatchProxy.proxy(new Object[]{outstate}, this, changeQuickRedirect, false, 1525, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outstate);
        saveInstance(outstate);
    }

    /**
     * Called from onSaveInstanceState; writes the keys that handleSaveInstanceState reads back.
     */
    public void saveInstance(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1527, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain settings are stored directly; each list is stored as one Gson JSON string per item
        // under allData and selData.
        outState.putInt("size", selectedSize);
        outState.putString("from", sourceFrom);
        outState.putString("mode", previewMode);
        Gson gson = new Gson();

        // An exception during serialization is printed and the keys not yet written are skipped,
        // so a restore can find only some of them.
        try {
            //全部
            if (allMedia != null) {
                ArrayList<String> alldata = new ArrayList<>();
                for (MediaVo vo : allMedia) {
                    // only entries whose content is a path string or a video are kept
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        // E.g. with three items where one holds neither a String nor a VideoVo,
                        // allData gets two strings and the restored list has two items, so later
                        // positions shift.
                        alldata.add(gson.toJson(vo));
                    }
                }
                outState.putStringArrayList("allData", alldata);
            }

            //选中
            if (selectedMedia != null) {
                ArrayList<String> seldata = new ArrayList<>();
                for (MediaVo vo : selectedMedia) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        String json = gson.toJson(vo);
                        seldata.add(json);
                    }
                }
                // The same filter applies, so a selected item with other content is not restored.
                outState.putStringArrayList("selData", seldata);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3", this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1520, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
        } else {
            super.onStart();
            // showVideo does no work of its own; the clock restarts here for the next
            // reportVideoShowTime.
            showVideo();

            startTime = Calendar.getInstance().getTimeInMillis();
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
        }
    }

    /**
     * Builds the view tree that onCreateView returns, so it must run after any state restore.
     */
    private View initView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        } else {
            // The root fills its parent; the pager takes the full width with wrap-content height.
            FrameLayout.LayoutParams matchLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout rootView = new FrameLayout(getActivity());
            rootView.setLayoutParams(matchLayoutParams);
            rootView.setBackgroundColor(Color.BLACK);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            pager = new LocalMediaPagerV2(getActivity());
            // The pager starts at page 0 with video position 0 and gets the mode, source and lists
            // as they stand when the view is created.
            pager.setFirstPosition(0);
            pager.setInitVideoPosition(0L);
            pager.setLayoutParams(layoutParams);
            pager.setMode(previewMode);
            pager.setFromWhere(sourceFrom);
            pager.setMediaData(allMedia, selectedMedia, selectedSize);
            pager.setMediaDescription(null);
            pager.setTransparentHeader(false);
            // Back clicks reach onClick and pager dismiss requests reach handleBack; both paths
            // end in dismiss.
            pager.setOnBackClickListener(this);
            pager.setOnDismissListener(new LocalMediaPagerV2.PageDismissLister() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1536, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handleBack();
                }
            });
            pager.setRefreshListener(null);
            pager.setImageLongClickListener(this);
            // The field is read only here, so setOnPageChangeListener takes effect only if it is
            // called before the view is created.
            pager.setOnPageChangeListener(pageChangeListener);
            rootView.addView(pager);
            return rootView;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guard so the back stack is popped at most once; onDestroyView sets the same flag.
        if (dismissed) {
            return;
        }
        // Playback is paused while pager is still set, because pager is cleared on the next lines.
        pauseVideo();
        dismissed = true;
        pager = null;
        try {
            // popBackStack can throw IllegalStateException. The fallback removes this fragment
            // with commitAllowingStateLoss and releases the player, and a failure on either path
            // is logged.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException state) {
            ZLog.printLog(30, state.toString());
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(LocalMediaViewV3.this);
                ft.commitAllowingStateLoss();
                releaseVideo();
            } catch (Exception e) {
                ZLog.printLog(30, e.toString());
            }
        }
    }

    private void handleSaveInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1526, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing keys fall back to size 1, an empty source and SELECT_MODE.
        selectedSize = savedInstanceState.getInt("size", 1);
        sourceFrom = savedInstanceState.getString("from", "");
        previewMode = savedInstanceState.getString("mode", "SELECT_MODE");
        try {
            final Gson gson = new Gson();
            // Both lists are cleared before parsing, so restored items replace any items set
            // earlier. A parse failure stops the loops and leaves the lists partly filled.
            allMedia.clear();
            ArrayList<String> allJson = savedInstanceState.getStringArrayList("allData");
            if (allJson != null) {
                for (String json : allJson) {
                    MediaVo vo = gson.fromJson(json, MediaVo.class);
                    allMedia.add(vo);
                }
            }
            selectedMedia.clear();
            ArrayList<String> selData = savedInstanceState.getStringArrayList("selData");
            if (selData != null) {
                for (String json : selData) {
                    MediaVo vo = gson.fromJson(json, MediaVo.class);
                    selectedMedia.add(vo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeIM() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // "input_method" is the Context.INPUT_METHOD_SERVICE name. The keyboard is hidden only
        // when the input method is active and some view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only onPageSelected does work: it closes the timing interval of the page being left and
     * opens one for the new page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1534, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onPageSelectedExit();
            } else {
                currentPosition = position;
                endTime = Calendar.getInstance().getTimeInMillis();
                // E.g. the clock starts at 2000 and the selection comes at 5000: 3000 ms is
                // reported, and the next interval starts at about 5000.
                long showTime = endTime - startTime;
                // The report runs only when PatchProxy does not take this static slot.
                if (!PatchProxy.proxy(new Object[]{LocalMediaViewV3.this, new Long(showTime)}, null, LocalMediaViewV3.changeQuickRedirect, true, 1530, new Class[]{LocalMediaViewV3.class, Long.TYPE}, Void.TYPE).isSupported) {
                    reportVideoShowTime(showTime);
                }
                startTime = Calendar.getInstance().getTimeInMillis();
                NBSActionInstrumentation.onPageSelectedExit();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onImageLongClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1511, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Remembers the pressed item for the save step; the pager's position indexes allMedia
        // directly.
        if (allMedia != null) {
            currentMedia = allMedia.get(position);
        }
        // A bottom menu with a single entry, shown full screen and centered horizontally through
        // DialogCommand.
        String[] data = new String[]{"保存图片"};
        DialogCommand dialogCommand = DialogCommand.create();
        dialogCommand.tag = "BottomSingleSelectMenuDialog";
        DialogParam dialogParam = new DialogParam();
        dialogParam.data = data;
        dialogCommand.param = dialogParam;
        DialogWindowStyle windowStyle = new DialogWindowStyle();
        windowStyle.fullScreen = true;
        windowStyle.gravity = Gravity.CENTER_HORIZONTAL;
        dialogCommand.windowStyle = windowStyle;
        dialogCommand.callBack = new DialogCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(DialogCallBackEntity entity) {
                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1537, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                    return;
                } else if (entity != null) {
                    int position = entity.getPosition();
                    switch(position) {
                    case 0:
                        FragmentActivity activity = getActivity();
                        if (!PatchProxy.proxy(new Object[]{LocalMediaViewV3.this, activity}, null, LocalMediaViewV3.changeQuickRedirect, true, 1531, new Class[]{LocalMediaViewV3.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                            saveImage(activity);
                        }
                        return;
                    case 1:
                        // the second entry has no action of its own
                        PatchProxy.proxy(new Object[]{LocalMediaViewV3.this}, null, LocalMediaViewV3.changeQuickRedirect, true, 1532, new Class[]{LocalMediaViewV3.class}, Void.TYPE);
                        return;
                    }
                }
            }
        };
        // Shown on this fragment's own FragmentManager, so the menu is laid over the preview.
        dialogCommand.show(getFragmentManager());
    }

    /**
     * Returns false for null or empty text; otherwise it returns what the URI utility's isUrl
     * reports.
     */
    public final boolean isValidUrl(String temp) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{temp}, this, changeQuickRedirect, false, 1516, new Class[]{String.class}, Boolean.TYPE);
        boolean ret = false;
        if (patchResult.isSupported) {
            ret = (Boolean) patchResult.result;
        } else if (TextUtils.isEmpty(temp)) {
            ret = false;
        } else if (UtilGetter.getUriUtil().isUrl(temp)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Asks for the storage permission before the image is saved.
     */
    private void saveImage(final FragmentActivity activity) {
        // A null activity skips the request, so nothing is saved and no message is sent.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1512, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        } else if (null != activity) {
            // Requests the write-storage permission for the browse-images scene.
            // LocalMediaV3SaveCallback gets the outcome, together with this view and the activity.
            RequestParams requestParams = RequestParams.create().setUsageScene(ZZPermissions.Scenes.browseImages).addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")));
            ZZPrivacy.permission().requestPermission(activity, requestParams, new LocalMediaV3SaveCallback(this, activity));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1510, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            // Every click that reaches this listener closes the preview; initView registers it as
            // the pager's back listener.
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            handleBack();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void setCurrentView(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1506, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If pager is null, for example after dismiss, a new pager that is not attached to any
        // view is created only to hold the position.
        if (pager == null) {
            pager = new LocalMediaPagerV2(getActivity());
            pager.setFirstPosition(pos);
        }

        pager.setImagePosition(pos);
    }

    public final void copyFileAndNotify(final FileIOHandleVo fileIOHandleVo) {
        if (PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1514, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The copy runs on the io scheduler and the result is delivered on the main thread. On
        // success msg.what is the copy's result code and msg.obj the target path; on an error -1
        // is posted with no path.
        Observable.just(fileIOHandleVo).map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FileIOHandleVo call(final FileIOHandleVo vo) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect, false, 1542, new Class[]{FileIOHandleVo.class}, FileIOHandleVo.class);
                if (patchResult.isSupported) {
                    return (FileIOHandleVo) patchResult.result;
                } else {
                    // The int from copyFileToFile is stored on the same object that goes on to the
                    // subscriber.
                    int resultCode = UtilGetter.getFileUtil().copyFileToFile(vo.sourcePath, vo.targetPath);
                    vo.resultCode = resultCode;
                    return vo;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FileIOHandleVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final FileIOHandleVo fileIOHandleVo) {
                if (PatchProxy.proxy(new Object[]{fileIOHandleVo}, this, changeQuickRedirect, false, 1538, new Class[]{FileIOHandleVo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Obtaining the message from the same handler it is sent to keeps it in that
                // handler's message pool.
                Message msg = getSaveImageHandler(LocalMediaViewV3.this).obtainMessage();
                msg.what = fileIOHandleVo.resultCode;
                msg.obj = fileIOHandleVo.targetPath;
                getSaveImageHandler(LocalMediaViewV3.this).sendMessage(msg);
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1540, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Message msg = getSaveImageHandler(LocalMediaViewV3.this).obtainMessage();
                msg.what = -1;
                getSaveImageHandler(LocalMediaViewV3.this).sendMessage(msg);
            }
        });
    }

    public Animation generateShowAnimation() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1504, new Class[0], Animation.class);
        if (patchResult.isSupported) {
            return (Animation) patchResult.result;
        } else {
            // Fades in over 300 ms with no fill-after; onViewCreated starts it on the root.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            return alphaAnimation;
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralsavex.base.preview.LocalMediaViewV3");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    // hook without work of its own
    private void showVideo() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1522, new Class[0], Void.TYPE);
    }

    public final void pauseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1523, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (null != pager) {
            // Looks up the cached view of the current page and pauses its ExoPlayer without
            // releasing it. Pages without a player view, or with a player of another type, are
            // skipped.
            VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
            if (null != videoCacheView) {
                PlayerView view = (PlayerView) videoCacheView.getView().findViewById(R.id.video_player_view);
                if (null != view && view.getPlayer() instanceof SimpleExoPlayer) {
                    ((SimpleExoPlayer) view.getPlayer()).setPlayWhenReady(false);
                }
            }
        }
    }

    public final void releaseVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (null != pager) {
            // Same lookup as pauseVideo, but release frees the player; the delayed teardown step
            // and the dismiss fallback call it.
            VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
            if (null != videoCacheView) {
                PlayerView view = (PlayerView) videoCacheView.getView().findViewById(R.id.video_player_view);
                if (null != view && view.getPlayer() instanceof SimpleExoPlayer) {
                    ((SimpleExoPlayer) view.getPlayer()).release();
                }
            }
        }
    }

    public final void reportVideoShowTime(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 1486, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The item is fetched through the collection util instead of a direct get. Only type 1
        // items with VideoVo content are traced, with the video URL and the time in ms as text.
        MediaVo mediaVo = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
        if (mediaVo != null && mediaVo.getType() == 1) {
            if (mediaVo.getContent() instanceof VideoVo) {
                PreviewLegoTrace.trace("pageVideoPre", "videoShowTime", "videoUrl", ((VideoVo) mediaVo.getContent()).getVideoUrl(), "showTime", String.valueOf(time));
            }
        }
    }

    /**
     * Carries a copy request to the io thread and its result code back to the main thread; as an
     * inner class, each instance keeps a reference to this view.
     */
    public class FileIOHandleVo {
        public String sourcePath;
        public String targetPath;
        public int resultCode;

        public FileIOHandleVo() {
        }
    }

    /**
     * Replaces only the field. initView passes the field to the pager, so the call must come
     * before onCreateView to take effect.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        NBSFragmentSession.setUserVisibleHint(isUserVisibleHint, getClass().getName());
        super.setUserVisibleHint(isUserVisibleHint);
    }
}
