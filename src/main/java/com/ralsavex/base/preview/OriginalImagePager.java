/*
 * Shows a full-screen, swipeable pager of media items: plain images, large "original" pictures and
 * videos. A toolbar's buttons are switched on and off by a mode string. setImages or
 * setImagesWithSelection store the list and find the first image-type index. They rewrite image
 * URLs and hand a copy to the inner MediaPagerAdapter, which inflates a page layout per item type
 * and then calls onPageSelected so the title, cover button and toolbar follow the chosen page.
 * Toolbar taps and image taps return to onClick, which reports select, complete, edit, save and
 * cover choices to the hosting Context when it implements IImageRefresh, and to refreshListener.
 * setMode should run before any page is selected, because title and toolbar updates read mode.
 */
package com.ralsavex.base.preview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.wos.download.WSDownloadConfig;
import com.dortefen.wos.download.WSDownloadListener;
import com.dortefen.wos.download.WSDownloadResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.util.DownloadVideoUtil;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.uilib.common.HackyViewPager;
import com.ralsavex.uilib.common.ProgressTextView;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZProgressBar;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.originalimageview.bigimageviewer.view.BigImageView;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnPhotoTapListener;
import com.ralsavex.uilib.image.zoomable.subscale.OnViewTapListener;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.video.VideoCacheView;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Pager view that owns the toolbar state and receives both page-change events and clicks from its
 * own adapter. The fields below are public and shared with the inner adapter, which reads
 * mediaList, refreshPositions, videoCacheViews, inflater and the listeners directly.
 */
@NBSInstrumented
public class OriginalImagePager extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy check in this class; whenever such a check reports
     * isSupported, the method returns the proxied result or returns early instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its current item decides which media the edit, cover-choice and title logic act on; it is
     * looked up once in the two-argument constructor.
     */
    public HackyViewPager viewPager;
    /**
     * Created in the two-argument constructor and given converted copies of mediaList by setImages
     * and setImagesWithSelection.
     */
    public MediaPagerAdapter pagerAdapter;
    /**
     * The list last passed in by the caller. The adapter keeps its own list of the same MediaVo
     * objects, but instantiateItem reads this one by position, so both must keep the same length
     * and order.
     */
    public List<MediaVo> mediaList;
    public LayoutInflater inflater;
    /**
     * Set only by the two-argument constructor; onClick casts it to FragmentActivity for the
     * delete dialog and checks it for IImageRefresh before reporting events.
     */
    public Context context;
    /**
     * 在本地预览带个选择框，本地多选时要用到
     */
    public ZZLinearLayout checkLayout;
    /**
     * Toolbar views found in the constructor; checkedIcon and uncheckedIcon are shown one at a
     * time by updateSelectionState, and onClick reads which one is visible.
     */
    public ZZImageView uncheckedIcon, checkedIcon, deleteButton, backButton;
    /**
     * Text buttons whose visibility is set per mode by updateModeViews; completeButton's label
     * also carries the selected/total count.
     */
    public ZZTextView titleView, editButton, detailButton, completeButton, saveButton;
    /**
     * Outside listener that receives scroll-state, scroll and selection events after this view has
     * done its own handling of them.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Receives the page position when an image page is long-pressed.
     */
    public IImageLongClickListener imageLongClickListener;
    /**
     * Called from onClick for image taps, but only in DETAIL, REVIEW and SAVE modes.
     */
    public OnPreviewImageClickListener previewClickListener;

    /**
     * 刷新的页面列表，本地编辑时，需要
     */
    public List<Integer> refreshPositions;
    /**
     * Second receiver of edit, save and cover-choice events, set by setRefreshListener; the save
     * and cover buttons report only here, not to the context.
     */
    public IImageRefresh refreshListener;
    // 本地多选时 已经选择的
    public List<MediaVo> selectedMedia;
    /**
     * Upper bound shown in the complete button as "(selected/total)".
     */
    public int totalCount = 0;

    /**
     * Item on the current page; set by onPageSelected and setImagePosition, and passed to
     * onCheckChanged and onEdit.
     */
    public MediaVo currentMedia = null;
    /**
     * Looked up with the same layout_menu_bar id as menuBar, so both fields refer to the same
     * view; onPageSelected shows or hides it by media type.
     */
    public ZZRelativeLayout menuContainer;
    /**
     * Video pages by position, filled by itemVideo and read by onPageScrolled to pause players and
     * by startVideoPlayback to find the page views.
     */
    public WeakHashMap<Integer, VideoCacheView> videoCacheViews = new WeakHashMap<>();
    /**
     * Hidden in REVIEW and SAVE modes; onPageSelected makes the same view visible again for image
     * pages before updateModeViews runs.
     */
    public View menuBar;
    /**
     * The "choose as cover" button, visible only in COVER_EDIT_MODE; its text and enabled state
     * come from updateFirstPageButton.
     */
    public ZZTextView chooseFirstPageText;
    /**
     * Index of the cover item. The setters start it at the first type 0 or type 2 entry, and a tap
     * on chooseFirstPageText moves it to the current page. Example: item types [1, 1, 0, 2] give
     * 2. If no item matches, the previous value, initially 0, is kept.
     */
    public int firstImagePosition;

    // 图片模式
    public String mode;
    //多选
    public static final String SELECT_MODE = "SELECT_MODE";
    //删除
    public static final String DELETE_MODE = "DELETE_MODE";
    //编辑
    public static final String EDIT_MODE = "EDIT_MODE";
    //详情
    public static final String DETAIL_MODE = "DETAIL_MODE";
    //预览
    public static final String REVIEW_MODE = "REVIEW_MODE";
    //保存
    public static final String SAVE_MODE = "SAVE_MODE";
    //选择封面并编辑
    public static final String COVER_EDIT_MODE = "COVER_EDIT_MODE";

    /**
     * Callbacks for selection, completion and edit events. onClick sends them to the context when
     * it implements this interface; some also go to refreshListener.
     */
    public interface IImageRefresh {
        /**
         * 用户删除图片，本地图片需刷新
         */
        void onDelete(List<MediaVo> filesPath, int position);

        /**
         * 用户选择、取消图片，本地图片需刷新
         */
        void onCheckChanged(MediaVo _media, boolean checked);

        /**
         * 用户完成图片的选择
         */
        void onComplete();

        /**
         * 如果要编辑当前展示的图片，则编辑
         */
        void onEdit(MediaVo media, int index);
    }

    /**
     * Fired when an image page is tapped in one of the read-only modes DETAIL, REVIEW or SAVE.
     */
    public interface OnPreviewImageClickListener {
        void onPreviewClick();
    }

    public void setFromWhere(String fromWhere) {
    }

    /**
     * Delegates to the two-argument constructor, so the layout, pager and button listeners are set
     * up.
     */
    public OriginalImagePager(Context context) {
        this(context, null);
    }

    /**
     * Calls only the superclass constructor; the inflation, view lookups and listener wiring are
     * done by the two-argument constructor.
     */
    public OriginalImagePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view and wires the pager to a new adapter. This view becomes
     * the listener for pager events, adapter clicks and toolbar buttons. The back button gets its
     * listener later, from setOnBackClickListener.
     */
    public OriginalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.local_image_pager_version_two, this);
        viewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        // This view receives page callbacks first and forwards them to pageChangeListener, so
        // callers must use setOnPageChangeListener on this class rather than on the pager.
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new MediaPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The adapter has no data yet; the real first page is chosen later by the adapter's
        // setMediaList using firstPosition.
        viewPager.setCurrentItem(0);
        // Taps on page images come back through the adapter to this class's onClick, where they
        // are told apart by view id.
        pagerAdapter.setClickListener(this);
        ZZRelativeLayout titleBar = (ZZRelativeLayout) findViewById(R.id.image_pager_headlayout);
        backButton = (ZZImageView) findViewById(R.id.back_btn);
        checkLayout = (ZZLinearLayout) findViewById(R.id.image_pager_check_layout);
        checkedIcon = (ZZImageView) findViewById(R.id.image_pager_item_check);
        uncheckedIcon = (ZZImageView) findViewById(R.id.image_pager_item_normal);
        deleteButton = (ZZImageView) findViewById(R.id.image_pager_delete);
        titleView = (ZZTextView) findViewById(R.id.image_pager_title);
        chooseFirstPageText = (ZZTextView) findViewById(R.id.choose_text);
        menuBar = findViewById(R.id.layout_menu_bar);
        editButton = (ZZTextView) findViewById(R.id.image_pager_edit);
        detailButton = (ZZTextView) findViewById(R.id.image_pager_look_detail);
        completeButton = (ZZTextView) findViewById(R.id.image_pager_complete);
        saveButton = (ZZTextView) findViewById(R.id.image_pager_save);
        // Same id as menuBar, so menuContainer and menuBar refer to the same view.
        menuContainer = (ZZRelativeLayout) findViewById(R.id.layout_menu_bar);

        // The back button is left out here; setOnBackClickListener attaches its listener.
        checkLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        chooseFirstPageText.setOnClickListener(this);
    }

    /**
     * 校验地址是否是本地图片，如果为空，不做处理；否则检验是否是网络图片
     *
     * @param arg 校验字符串
     * @return true:本地图片；false:网络图片
     */
    public static boolean isLocalPath(String arg) {
        // Returns true only for a non-empty string that UtilGetter does not judge to be a URL. For
        // example, "/sdcard/a.jpg" gives true, an http(s) address gives false, and null gives
        // false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{arg}, null, changeQuickRedirect, true, 1596, new Class[]{String.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? (boolean) patchProxyResult.result : (!UtilGetter.string().isNullOrEmpty(arg, false) && !UtilGetter.url().isUrl(arg));
    }

    /**
     * string转为uri
     *
     * @param uriString uri
     * @return 空为{@link Uri#EMPTY}
     */
    public static Uri parseUri(String uriString) {
        // A null string maps to Uri.EMPTY instead of being passed to Uri.parse.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uriString}, null, changeQuickRedirect, true, 1595, new Class[]{String.class}, Uri.class);
        return patchProxyResult.isSupported ? (Uri) patchProxyResult.result : uriString == null ? Uri.EMPTY : Uri.parse(uriString);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private List<MediaVo> getConvertMediaVos() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1587, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List<MediaVo>) patchProxyResult.result;
        }
        if (this.mediaList == null) {
            return null;
        }
        List<MediaVo> mediaVos = new ArrayList<>();
        for (MediaVo m : this.mediaList
        ) {
            // 图片
            if (m.getType() == 0) {
                // Type 0 items must hold a String as content, or this cast throws.
                String path = (String) m.getContent();
                UtilGetter.string().isNullOrEmpty(path, false);
                if (UtilGetter.url().isUrl(path)) {
                    path = path.replace("/tiny/", "/big/");
                }
                // Writes back into the shared MediaVo, which is why the rewrite also shows through
                // getImages.
                m.setContent(path);
            }
            mediaVos.add(m);
        }
        return mediaVos;
    }

    /**
     * 更新选择为封面的按钮
     */
    public final void updateFirstPageButton() {
        // Shows the cover button as disabled with the "already cover" text when the current page
        // is the cover, and enabled with white text otherwise.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views are needed for the comparison and the text change, so the method does nothing
        // until they exist.
        if (this.viewPager == null || this.chooseFirstPageText == null) {
            return;
        }
        // Example: firstImagePosition 2 and current item 2 disable the button; moving to page 3
        // enables it again.
        if (firstImagePosition == viewPager.getCurrentItem()) {
            chooseFirstPageText.setText(UtilGetter.app().getStringById(R.string.has_been_first_page));
            chooseFirstPageText.setTextColor(UtilGetter.app().getColorById(R.color.choose_first_page_color));
            chooseFirstPageText.setEnabled(false);
        } else {
            chooseFirstPageText.setText(UtilGetter.app().getStringById(R.string.choose_to_first_page));
            chooseFirstPageText.setTextColor(UtilGetter.app().getColorById(R.color.white));
            chooseFirstPageText.setEnabled(true);
        }
    }

    /**
     * 用于页面滑动时更新标题
     */
    public final void updateTitle(int position) {
        // Writes a 1-based "n / total" title and, in select mode, refreshes the check icons for
        // currentMedia. mediaList and mode must both be non-null when it runs.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1592, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null) {
            // Example: position 0 in a list of 5 gives "1 / 5".
            int currentNum = position + 1;
            titleView.setText(currentNum + " / " + mediaList.size());
        }
        // The check icons matter only in SELECT_MODE, so other modes skip the selection scan.
        if (mode.equals(SELECT_MODE)) {
            updateSelectionState();
        }
    }

    /**
     * 设置显示的图片列表及多选状态
     */
    public void setImagesWithSelection(List<MediaVo> list, List<MediaVo> selection, int total) {
        // Stores the list, the current selection and the selection limit, then feeds the adapter.
        // selection must be non-null, since its size is read for the complete label here and for
        // updateSelectionState.
        if (PatchProxy.proxy(new Object[]{list, selection, total}, this, changeQuickRedirect, false, 1579, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("asdf -> LocalImagePager setImages arg[3]:" + list);
        if (list != null) {
            // Picks the first image or original-picture entry as the cover index; video entries
            // are skipped.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && (list.get(i).getType() == 0 || list.get(i).getType() == 2)) {
                    firstImagePosition = i;
                    break;
                }
            }
        }
        // These fields are set before the adapter update because setMediaList calls
        // onPageSelected, which reads mediaList, and in select mode also reads selectedMedia.
        totalCount = total;
        selectedMedia = selection;
        mediaList = list;
        if (pagerAdapter != null) {
            pagerAdapter.setMediaList(getConvertMediaVos());
        }
        // Example: 2 selected with a total of 9 gives the complete string followed by " (2/9)".
        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedMedia.size() + "/" + totalCount + ")");
    }

    /**
     * Sets each toolbar control's visibility from mode. A mode matching none of the constants
     * leaves every view as it was, and a null mode throws. EDIT_MODE and COVER_EDIT_MODE differ
     * only in showing chooseFirstPageText.
     */
    public final void updateModeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("asdf -> mMode:" + mode);
        if (mode.equals(SELECT_MODE)) {
            checkLayout.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(DELETE_MODE)) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(EDIT_MODE)) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(DETAIL_MODE)) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(REVIEW_MODE)) {
            // REVIEW and SAVE hide the whole bar. No branch here shows it again; onPageSelected
            // does that for image pages before calling this method.
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(SAVE_MODE)) {
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            detailButton.setVisibility(GONE);
            saveButton.setVisibility(View.VISIBLE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals(COVER_EDIT_MODE)) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            chooseFirstPageText.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the checked icon when currentMedia equals an entry of selectedMedia (by
     * MediaVo.equals), and the unchecked icon otherwise. selectedMedia must be non-null.
     */
    public final void updateSelectionState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedMedia.size() == 0) {
            checkedIcon.setVisibility(View.GONE);
            uncheckedIcon.setVisibility(View.VISIBLE);
        } else {
            // Example: selection [A, B] with current B. At i=0 there is no match and i is not the
            // last index; at i=1 there is a match, so the checked icon shows and the method
            // returns.
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (selectedMedia.get(i).equals(currentMedia)) {
                    checkedIcon.setVisibility(View.VISIBLE);
                    uncheckedIcon.setVisibility(View.GONE);
                    return;
                }
                // A match returns early, so reaching the last index here means nothing matched and
                // the unchecked icon is shown.
                if (i == selectedMedia.size() - 1) {
                    checkedIcon.setVisibility(View.GONE);
                    uncheckedIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public List<MediaVo> getImages() {
        return mediaList;
    }

    /**
     * Returns the live map itself, so callers see and change the same entries used for pausing and
     * playback.
     */
    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return videoCacheViews;
    }

    /**
     * Dispatches every toolbar and image tap by view id. Every return path is bracketed by
     * onClickEventEnter and onClickEventExit.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1575, new Class[]{View.class}, Void.TYPE).isSupported) {
            {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        final int id = v.getId();
        // Sends the opposite of the visible icon state to the context. The icons do not change
        // here; they change when the host answers by calling setSelectedChange.
        if (id == R.id.image_pager_check_layout) {
            if (checkedIcon.getVisibility() == View.VISIBLE) {
                if (context instanceof IImageRefresh) {
                    ((IImageRefresh) context).onCheckChanged(currentMedia, false);
                }
            } else if (uncheckedIcon.getVisibility() == View.VISIBLE) {
                if (context instanceof IImageRefresh) {
                    ((IImageRefresh) context).onCheckChanged(currentMedia, true);
                }
            }
        } else if (id == R.id.image_pager_complete) {
            // With nothing selected, the current item is reported as checked first, so completing
            // from the preview selects at least the item on screen before onComplete.
            if (selectedMedia.size() == 0) {
                if (context instanceof IImageRefresh) {
                    ((IImageRefresh) context).onCheckChanged(currentMedia, true);
                }
            }
            if (context instanceof IImageRefresh) {
                ((IImageRefresh) context).onComplete();
            }
        } else if (id == R.id.image_pager_edit) {
            // Edit runs only while the current index lies inside mediaList. Both the context and
            // refreshListener receive onEdit with the same item and index.
            if (viewPager != null && this.mediaList != null && viewPager.getCurrentItem() < mediaList.size()) {
                if (context instanceof IImageRefresh) {
                    ((IImageRefresh) context).onEdit(currentMedia, viewPager.getCurrentItem());
                }
                if (refreshListener != null) {
                    refreshListener.onEdit(currentMedia, viewPager.getCurrentItem());
                }
            }
        } else if (id == R.id.image_pager_delete) {
            // The delete dialog body has its own PatchProxy check, separate from the one at the
            // top of onClick.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1576, new Class[0], Void.TYPE).isSupported) {
                DialogCommand command = DialogCommand.create();
                // Configures a two-button dialog: the title asks for confirmation, and the texts
                // are cancel and delete.
                command.tag = "titleContentLeftAndRightTwoBtnType";
                DialogParam dialogParam = new DialogParam();
                dialogParam.title = UtilGetter.app().getStringById(R.string.image_pager_want_delete);
                dialogParam.buttonTexts = new String[]{UtilGetter.app().getStringById(R.string.cancel), UtilGetter.app().getStringById(R.string.delete_picture)};
                command.param = dialogParam;
                DialogWindowStyle windowStyle = new DialogWindowStyle();
                windowStyle.gravity = 0;
                command.windowStyle = windowStyle;
                //设置动作
                command.callBack = new DeleteImageDialogCallBack(this);
                // context must be a FragmentActivity here, otherwise the cast throws.
                command.show(((FragmentActivity) context).getSupportFragmentManager());
            }
        } else if (id == R.id.image_pager_look_detail) {
            ZLog.log("asdf -> 点击查看详情");
        } else if (id == R.id.image_pager_item_photoview || id == R.id.bigImage) {//原图
            ZLog.log("asdf -> 点击预览大图B");
            // Image taps are reported only in the read-only modes; in select, edit and delete
            // modes they are ignored.
            if (mode.equals(DETAIL_MODE) || mode.equals(REVIEW_MODE) || mode.equals(SAVE_MODE)) {
                if (previewClickListener != null) {
                    previewClickListener.onPreviewClick();
                }
            }
        } else if (id == R.id.image_pager_save) {
            ZLog.log("asdf -> 点击保存");
            // Save is reported as onCheckChanged with checked = true, and only to refreshListener.
            if (refreshListener != null && currentMedia != null) {
                refreshListener.onCheckChanged(currentMedia, true);
            }
        } else if (id == R.id.choose_text) {
            PreviewLegoTrace.trace("pagePhotoAlbumChoose", "photoAlbumChooseEditBrowserCoverClick");
            // Tapping the current cover again does nothing. This return must close the click
            // bracket itself because it skips the exit call at the end.
            if (firstImagePosition == viewPager.getCurrentItem()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Moves the cover to the current page, disables the button through
            // updateFirstPageButton, and then reports the choice as a check on the current item.
            firstImagePosition = viewPager.getCurrentItem();
            updateFirstPageButton();
            if (refreshListener != null) {
                refreshListener.onCheckChanged(currentMedia, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        // After the superclass detach, cancels downloads still pending in DownloadVideoUtil;
        // startVideoPlayback queues its video downloads there.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        DownloadVideoUtil.cancelPendingJobs();
    }

    // ViewPager.OnPageChangedListener
    @Override
    public void onPageScrollStateChanged(int state) {
        // Forwards the scroll state unchanged to the outside listener.
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 1591, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Boxes the arguments for the PatchProxy check.
        Object[] array = {new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)};
        if (PatchProxy.proxy(array, this, changeQuickRedirect, false, 1588, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        VideoCacheView cacheView = null;
        VideoCacheView stayingCacheView = null;
        // position is the left page of the swipe. With offset in [0.5, 0.8), the page at position
        // + 1 is paused; with offset in (0.2, 0.5), the page at position is paused. Example:
        // swiping between pages 3 and 4 at 0.3 pauses page 3's player, and at 0.6 pauses page 4's.
        // Offsets of 0.2 or less, or 0.8 or more, pause nothing.
        if (positionOffset >= 0.5 && positionOffset < 0.8) {
            cacheView = videoCacheViews.get(position + 1);
            stayingCacheView = videoCacheViews.get(position);
        }

        if (positionOffset > 0.2 && positionOffset < 0.5) {
            stayingCacheView = videoCacheViews.get(position + 1);
            cacheView = videoCacheViews.get(position);
        }
        if (cacheView != null) {
            ZZVideoPlayer player = (ZZVideoPlayer) cacheView.view.findViewById(R.id.video_player_view);
            // Only a player that is playing or buffering is paused and released; idle players and
            // pages without a player view are left alone.
            if (null != player && (player.isPlaying() || player.isBuffering())) {
                // 停止视频播放器的播放
                player.pause();
                player.getCurrentPosition();
                player.releasePlayer();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Makes the chosen page current: records currentMedia, updates the title and cover button,
        // forwards the event, and then sets the toolbar by media type. It is also called directly
        // by the adapter's setMediaList, so it can run without a swipe.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1589, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // With no items there is nothing to select, and the toolbar is left unchanged.
        if (UtilGetter.collection().isEmpty(mediaList)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // position must be inside mediaList; the adapter checks bounds before calling, and
        // ViewPager only reports existing pages.
        currentMedia = mediaList.get(position);
        updateTitle(position);
        updateFirstPageButton();
        PreviewLegoTrace.trace("pageImageBrowse", "topBigPhotoSlide");
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        int type = currentMedia.getType();
        switch (type) {
            // 图片
            case 0:
                // The bar is shown first so that updateModeViews can hide it again for REVIEW and
                // SAVE modes.
                menuContainer.setVisibility(View.VISIBLE);
                updateModeViews();
                break;
            // 视频
            case 1:
                // Video pages hide the menu and the edit button; any other type value leaves the
                // toolbar as it was.
                menuContainer.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                break;
            // 原图
            case 2:
                menuContainer.setVisibility(View.VISIBLE);
                updateModeViews();
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * 设置初始页面位置
     *
     * @param position
     */
    public void setFirstPosition(int position) {
        // Stored in the adapter. It picks the page selected on first load, the video that plays by
        // itself once, and the page that may show the offline notice. It does not move the pager,
        // so it must be set before the list is first given.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1573, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter.firstPosition = position;
    }

    /**
     * 设置要播放视频的进度。
     */
    public void setInitVideoPosition(long position) {
        // Start position for the auto-played video; setupVideoPlayer applies it only when it is
        // greater than zero, after casting it to int.
        if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 1574, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter.initVideoPosition = position;
    }

    /**
     * 设置图片长按监听，点击事件在pagerAdapter
     *
     * @param imageLongClickListener
     */
    public void setImageLongClickListener(IImageLongClickListener imageLongClickListener) {
        this.imageLongClickListener = imageLongClickListener;
    }

    /**
     * 用于强行页面跳转
     */
    public void setImagePosition(int position) {
        // Jumps to a page and refreshes the title and cover button. Positions at or past the end
        // of mediaList are ignored.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1578, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null && mediaList != null && mediaList.size() > position) {
            currentMedia = mediaList.get(position);
            // If the item changes, ViewPager calls onPageSelected, which also sets the toolbar;
            // the title and cover updates below cover the case where the item was already current.
            viewPager.setCurrentItem(position);
            updateTitle(position);
            updateFirstPageButton();
        }
    }

    /**
     * 设置显示的图片列表
     */
    public void setImages(List<MediaVo> list) {
        // Same as setImagesWithSelection except that the selection and total are kept, so it suits
        // modes other than SELECT_MODE.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1580, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.log("asdf -> LocalImagePager setImages arg[1]");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && (list.get(i).getType() == 0 || list.get(i).getType() == 2)) {
                    firstImagePosition = i;
                    break;
                }
            }
        }
        // Must be set before the adapter update, because setMediaList calls onPageSelected, which
        // reads mediaList.
        mediaList = list;
        if (pagerAdapter != null) {
            pagerAdapter.setMediaList(getConvertMediaVos());
        }
    }

    /**
     * 设置图片模式
     */
    public void setMode(String mode) {
        // Applies the new mode to the toolbar at once; the same value is used again on every page
        // selection.
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1581, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mode = mode;
        updateModeViews();
    }

    /**
     * 设置刷新的页面,本地编辑时使用
     * */
    public void setRefreshPage(int position) {
        // Marks one page to be rebuilt. The adapter's getItemPosition returns POSITION_NONE for it
        // on the next data-set change, and setMediaList clears the list afterwards, so this must
        // be called before setImages.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshPositions == null) {
            refreshPositions = new ArrayList<>();
        } else {
            refreshPositions.clear();
        }
        refreshPositions.add(position);
    }

    /**
     * 设置刷新的页面,本地编辑时使用
     * */
    public void setRefreshPage(List<Integer> position) {
        // List form of setRefreshPage; any earlier marks are dropped, and a null list leaves no
        // page marked.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1585, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshPositions == null) {
            refreshPositions = new ArrayList<>();
        } else {
            refreshPositions.clear();
        }
        if (position != null) {
            refreshPositions.addAll(position);
        }
    }

    /**
     * 设置刷新监听器,本地编辑时设置
     * */
    public void setRefreshListener(IImageRefresh listener) {
        this.refreshListener = listener;
    }

    /**
     * 选择变化后更新多选状态
     *
     * @param selectedList 当前发布页面的选择
     */
    public void setSelectedChange(List<MediaVo> selectedList) {
        // Replaces the selection, refreshes the check icons for the current item and rewrites the
        // complete label. Hosts call it after handling onCheckChanged; the list must be non-null.
        if (PatchProxy.proxy(new Object[]{selectedList}, this, changeQuickRedirect, false, 1583, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedMedia = selectedList;
        updateSelectionState();
        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedMedia.size() + "/" + totalCount + ")");
    }

    /**
     * 设置监听器
     *
     * @param pageChangeListener 滑动监听器
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 设置监听器
     *
     * @param listener 左上角返回按钮监听器
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any listener set before is kept.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1577, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setOnPreviewImageClickListener(OnPreviewImageClickListener listener) {
        this.previewClickListener = listener;
    }

    /**
     * Builds one page view per media item. The layout is chosen by type: image, large original
     * picture, or video. Each view is tagged with its position so that the pages listed in
     * refreshPositions can be rebuilt. As an inner class it reads and writes the pager's fields
     * directly.
     */
    @NBSInstrumented
    public class MediaPagerAdapter extends PagerAdapter implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The adapter's own copy that drives getCount; filled only by setMediaList.
         */
        public List<MediaVo> mediaList;
        public View.OnClickListener clickListener;
        /**
         * Page to select on first load, and the only page allowed to play its video by itself.
         */
        public int firstPosition;
        /**
         * Set through setInitVideoPosition and applied after an auto-started playback.
         */
        public long initVideoPosition;

        @SuppressWarnings({"rawtypes", "unchecked"})
        public void setMediaList(List mediaList) {
            if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 1610, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            boolean firstLoad = this.mediaList == null || this.mediaList.isEmpty();
            if (this.mediaList == null) {
                this.mediaList = new ArrayList<>();
            } else {
                this.mediaList.clear();
            }
            if (mediaList != null) {
                this.mediaList.addAll(mediaList);
            }
            // ViewPager calls getItemPosition during this notification, so the marks in
            // refreshPositions are used here before being cleared below.
            notifyDataSetChanged();
            // Marks not used by the notification are cleared so that they cannot force a rebuild
            // on a later change.
            List<Integer> positions = getPager().refreshPositions;
            if (positions != null) {
                positions.clear();
            }
            // Positions outside the new list, including any position when it is empty, skip the
            // selection call.
            int position = firstLoad ? firstPosition : getPager().viewPager.getCurrentItem();
            if (position >= 0 && position < this.mediaList.size()) {
                getPager().onPageSelected(position);
            }
        }

        OriginalImagePager getPager() {
            return OriginalImagePager.this;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view, which is also the page's key object.
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 1598, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Uses the adapter's copy, so the page count changes only after setMediaList.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1599, new Class[0], Integer.TYPE);
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : mediaList != null ? mediaList.size() : 0;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE once for a page whose tag is in refreshPositions, so ViewPager
            // destroys and recreates it. The mark is then removed, and later checks return the
            // superclass result.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1609, new Class[]{Object.class}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            View view = (View) object;
            // The tag is the position set in instantiateItem; each page view built by this adapter
            // has one.
            int i = (int) view.getTag();
            if (i >= 0 && refreshPositions != null && refreshPositions.contains(i)) {
                // Integer.valueOf makes this remove(Object), which deletes the value i; a plain
                // int would remove by index.
                refreshPositions.remove(Integer.valueOf(i));
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1600, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            View view = null;
            MediaVo mediaVo = OriginalImagePager.this.mediaList.get(position);
            int type = mediaVo.getType();
            switch (type) {
                // 视频
                case 1:
                    view = inflater.inflate(R.layout.video_pager_item, container, false);
                    itemVideo(view, mediaVo, position);
                    break;
                // 原图
                case 2: {
                    OriginalPicVo originalPicVo = (OriginalPicVo) mediaVo.getContent();
                    // Example: a length of 200,000 bytes takes the else branch and is shown as a
                    // plain image.
                    if (originalPicVo.getOriginalFileLength() > (350 * 1024)) {
                        view = inflater.inflate(R.layout.original_image_pager_item, container, false);
                        itemOriginal(view, mediaVo, position);
                    } else {
                        view = inflater.inflate(R.layout.image_pager_item, container, false);
                        // Changing the shared MediaVo to type 0 means later onPageSelected calls
                        // and conversions treat this item as a plain image. Its content becomes a
                        // string path, chosen as the local path, else the online path, else the
                        // thumbnail.
                        mediaVo.setType(0);
                        if (originalPicVo.isLocalPathAvailable()) {
                            mediaVo.setContent(originalPicVo.getLocalPath());
                        } else if (!UtilGetter.string().isNullOrEmpty(originalPicVo.getOnlinePath(), false)) {
                            mediaVo.setContent(originalPicVo.getOnlinePath());
                        } else {
                            mediaVo.setContent(originalPicVo.getThumbnailPath());
                        }
                        itemImage(view, mediaVo, position);
                    }
                    break;
                }
                // 图片
                case 0:
                    view = inflater.inflate(R.layout.image_pager_item, container, false);
                    itemImage(view, mediaVo, position);
                    break;
            }
            if (view != null) {
                // getItemPosition reads this tag to decide whether the page must be rebuilt.
                view.setTag(position);
            }
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public boolean isViewFromObject(View view, Object object) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 1607, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // Each page's key object is the page view itself, as returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        public void setClickListener(OnClickListener listener) {
            this.clickListener = listener;
        }

        /**
         * Forwards the click to clickListener, which the pager's constructor set to the pager
         * itself.
         */
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1608, new Class[]{View.class}, Void.TYPE).isSupported) {
                {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Loads a plain image page into a zoomable view with a progress wheel. Local paths are
         * loaded as file URIs with a request resized to 800 x 800. Taps go to the pager's onClick,
         * long presses to imageLongClickListener. Empty content returns before any listener or
         * image is set, leaving the page blank.
         */
        public final void itemImage(View view, final MediaVo mediaVo, final int position) {
            if (PatchProxy.proxy(new Object[]{view, mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1605, new Class[]{View.class, MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            String pathOrUrl = (String) mediaVo.getContent();
            if (UtilGetter.string().isNullOrEmpty(pathOrUrl, false)) {
                return;
            }
            if (isLocalPath(pathOrUrl)) {
                pathOrUrl = "file://" + pathOrUrl;
            }

            ZLog.logFormat("testIten %s", pathOrUrl);
            final ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
            wheel.setProgress(0);
            wheel.setText("0%");
            final ExcellentDraweeView draweeView = (ExcellentDraweeView) view.findViewById(R.id.image_pager_item_photoview);
            draweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Object[] array = {view, new Float(x), new Float(y)};
                    if (PatchProxy.proxy(array, this, changeQuickRedirect, false, 1638, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Passes the drawee view so the pager's onClick sees the
                    // image_pager_item_photoview id.
                    if (clickListener != null) {
                        clickListener.onClick(draweeView);
                    }
                }
            });
            draweeView.setOnViewTapListener(new OnViewTapListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onViewTap(View view, float x, float y) {
                    if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1639, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onClick(draweeView);
                    }
                }
            });
            draweeView.setOnLongClickListener(new OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressWarnings("javadoc")
                @Override
                public boolean onLongClick(View view) {
                    NBSActionInstrumentation.onLongClickEventEnter(view, this);
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1640, new Class[]{View.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        boolean result = (Boolean) patchProxyResult.result;
                        NBSActionInstrumentation.onLongClickEventExit();
                        return result;
                    }
                    // The long press is consumed (true) even when no listener is set.
                    if (imageLongClickListener != null) {
                        imageLongClickListener.onImageLongClick(position);
                    }
                    NBSActionInstrumentation.onLongClickEventExit();
                    return true;
                }
            });

            BaseControllerListener listener = new BaseControllerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFinalImageSet(
                        String id,
                        Object imageInfo,
                        Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 1648, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final ImageInfo finalInfo = (ImageInfo) imageInfo;
                    // A second PatchProxy check with its own id guards the body of the final-image
                    // handler.
                    if (!PatchProxy.proxy(new Object[]{id, finalInfo, anim}, this, changeQuickRedirect, false, 1641, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        // Once the full image is set, the wheel hides and the view's zoom matrix
                        // is enabled and sized to the decoded width and height.
                        wheel.setVisibility(View.GONE);
                        draweeView.setEnableDraweeMatrix(true);
                        if (finalInfo != null) {
                            draweeView.update(finalInfo.getWidth(), finalInfo.getHeight());
                        }
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1643, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure the wheel hides and the zoom matrix is disabled, so the failure
                    // image is not zoomed.
                    wheel.setVisibility(View.GONE);
                    draweeView.setEnableDraweeMatrix(false);
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1647, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final ImageInfo finalInfo = (ImageInfo) imageInfo;
                    if (!PatchProxy.proxy(new Object[]{id, finalInfo}, this, changeQuickRedirect, false, 1642, new Class[]{String.class, ImageInfo.class}, Void.TYPE).isSupported) {
                        // An intermediate image enables zoom and sizes the view while the wheel
                        // stays visible for the final image.
                        draweeView.setEnableDraweeMatrix(true);
                        if (finalInfo != null) {
                            draweeView.update(finalInfo.getWidth(), finalInfo.getHeight());
                        }
                    }
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1646, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    wheel.setVisibility(View.GONE);
                    draweeView.setEnableDraweeMatrix(false);
                }

                @Override
                public void onRelease(String id) {
                    if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1644, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }

                @Override
                public void onSubmit(String id, Object callerContext) {
                    if (PatchProxy.proxy(new Object[]{id, callerContext}, this, changeQuickRedirect, false, 1645, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }
            };

            Uri uri = parseUri(pathOrUrl);

            // ResizeOptions asks Fresco to downsample the decoded bitmap to about 800 x 800,
            // whatever the source size.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(800, 800))
                    .build();
            AbstractDraweeControllerBuilder controllerBuilder;
            AbstractDraweeController controller;
            if (UriUtil.isLocalFileUri(uri)) {
                controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setControllerListener(listener)
                        .setAutoPlayAnimations(false)
                        .setOldController(draweeView.getController());
                controller = controllerBuilder.build();
            } else {
                controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setControllerListener(listener)
                        .setAutoPlayAnimations(false)
                        .setOldController(draweeView.getController());
                controller = controllerBuilder.build();
            }
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setFailureImage(context.getResources().getDrawable(R.drawable.publish_fail), ScalingUtils.ScaleType.FIT_XY)
                    .setProgressBarImage(new ProgressBarDrawable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onLevelChange(int level) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 1649, new Class[]{Integer.TYPE}, Boolean.TYPE);
                            if (patchProxyResult.isSupported) {
                                return ((Boolean) patchProxyResult.result).booleanValue();
                            }
                            // Fresco drawable levels run 0 to 10000. Example: level 2500 gives
                            // 2500 / 10000 * 360 = 90 degrees and "25%".
                            wheel.setProgress((int) ((double) level / 10000.0d * 360.0d));
                            wheel.setText((level / 100) + "%");
                            return true;
                        }
                    })
                    .build();
            // An OutOfMemoryError while attaching the controller or hierarchy is printed and
            // swallowed, so the page stays without an image instead of crashing.
            try {
                draweeView.setController(controller);
                draweeView.setHierarchy(hierarchy);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        /**
         * Registers the page in videoCacheViews and shows either the player or a cover image. An
         * existing local file is handed straight to the player. Otherwise the cover and a play
         * icon appear, and a download starts only when this is the first page and auto-play is
         * pending.
         */
        private void itemVideo(View view, final MediaVo mediaVo, final int position) {
            if (PatchProxy.proxy(new Object[]{view, mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1601, new Class[]{View.class, MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VideoCacheView cacheView = new VideoCacheView(view);
            cacheView.media = mediaVo;
            videoCacheViews.put(position, cacheView);
            VideoVo videoVo = (VideoVo) mediaVo.getContent();
            final ZZVideoPlayer player = view.findViewById(R.id.video_player_view);
            final ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
            final ZZTextView errorTip = (ZZTextView) view.findViewById(R.id.error_tip);
            final SimpleDraweeView bgPic = (SimpleDraweeView) view.findViewById(R.id.bg_first_pic);
            ImageView playIcon = (ImageView) view.findViewById(R.id.play_icon);
            GenericDraweeHierarchy hierarchy;
            // The cover fills the page and scales with FIT_CENTER.
            ViewGroup.LayoutParams params = bgPic.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bgPic.setLayoutParams(params);
            hierarchy = bgPic.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

            String path = videoVo.getVideoLocalPath();
            // The local path is used only when it is non-empty, is not a URL and names a file that
            // exists.
            if (!UtilGetter.string().isNullOrEmpty(path, false) && isLocalPath(path) && new File(path).exists()) {

                wheel.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                errorTip.setVisibility(View.GONE);
                bgPic.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                // Only the page at firstPosition auto-plays, and only once per adapter. Example:
                // with firstPosition 2, page 2 plays on creation; pages built later, or page 2
                // built again, do not.
                if (position == firstPosition && autoPlayPending) {
                    setupVideoPlayer(wheel, player, videoVo.getVideoLocalPath(), position, videoVo, true, view);
                    autoPlayPending = false;
                } else {
                    setupVideoPlayer(wheel, player, videoVo.getVideoLocalPath(), position, videoVo, false, view);
                }
            } else {
                String picUrl = videoVo.getPicUrl();
                String url = UIImageUtils.getUrlWithSize(picUrl, 800);
                // Loads the cover from the local picture path or the 800-sized URL through
                // UIImageUtils.
                UIImageUtils.setImageRequests(bgPic, videoVo.getPicLocalPath(), url);

                bgPic.setVisibility(View.VISIBLE);
                wheel.setVisibility(View.GONE);
                player.setVisibility(View.GONE);
                errorTip.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                // Playback for pages that do not auto-play starts from this play icon's listener.
                playIcon.setOnClickListener(new VideoPlayClickListener(this, playIcon, wheel, position, view));
                if (position == firstPosition && autoPlayPending) {
                    playIcon.setVisibility(View.GONE);
                    wheel.setVisibility(View.VISIBLE);
                    wheel.setProgress(0);
                    wheel.setText("0%");
                    // The page has just been registered in videoCacheViews above, so
                    // startVideoPlayback can find it.
                    startVideoPlayback(position, true, view);
                    autoPlayPending = false;
                }
            }

        }

        /**
         * Sets up a big-image page for a large original picture. The full image is shown when it
         * is a local file or already cached; otherwise the thumbnail is shown with a tip view
         * whose click loads the full image. The listeners are attached before the path check, so a
         * page with no paths still has them.
         */
        private void itemOriginal(View view, final MediaVo mediaVo, final int position) {
            if (PatchProxy.proxy(new Object[]{view, mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1606, new Class[]{View.class, MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            OriginalPicVo bigVo = (OriginalPicVo) mediaVo.getContent();
            final ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
            wheel.setProgress(0);
            wheel.setText("0%");
            final ZZProgressBar bar = view.findViewById(R.id.original_loading_progress);
            final BigImageView bigImageView = view.findViewById(R.id.bigImage);
            bigImageView.setFailureImageInitScaleType(ImageView.ScaleType.FIT_XY);

            bigImageView.setFailureImage(getContext().getResources().getDrawable(R.drawable.publish_fail));
            final ProgressTextView tipTextView = view.findViewById(R.id.progressTextView);
            // Sets a fixed label on the tip view that loads the original image.
            tipTextView.setText("查看原图");
            bigImageView.setOnClickListener(new BigImageClickListener(this, bigImageView));
            bigImageView.setOnLongClickListener(new BigImageLongClickListener(this, position));
            bigImageView.setBusyCallback(new BigImageBusyCallback(this, bar));
            bigImageView.setImageLoaderCallback(new BigImageLoadCallback(this, bigImageView, tipTextView, wheel));
            bigImageView.setThumbCallback(new BigImageThumbCallback(this, wheel));

            // With no local, online or thumbnail path there is nothing to show, so the view keeps
            // only its listeners.
            if (UtilGetter.string().isNullOrEmpty(bigVo.getLocalPath(), false)
                    && UtilGetter.string().isNullOrEmpty(bigVo.getOnlinePath(), false)
                    && UtilGetter.string().isNullOrEmpty(bigVo.getThumbnailPath(), false)) {
                return;
            }
            String path;
            if (bigVo.isLocalPathAvailable()) {
                path = bigVo.getLocalPath();
            } else {
                path = bigVo.getOnlinePath();
            }
            if (path != null && isLocalPath(path)) {
                if (!path.startsWith("file://")) {
                    path = "file://" + path;
                }
            }
            Uri uriOnline = parseUri(path);
            Uri uriThumbnail = parseUri(bigVo.getThumbnailPath());
            // Local files are shown at full size at once, with no tip or progress.
            if (UriUtil.isLocalFileUri(uriOnline)) {
                tipTextView.setVisibility(GONE);
                wheel.setVisibility(GONE);
                bigImageView.showImage(uriOnline);

            } else {
                // Not cached yet: show the thumbnail and let the tip's click fetch the original.
                // Already cached: show it directly.
                if (UIImageUtils.getCachedFilePathByUrl(path) == null) {
                    wheel.setVisibility(VISIBLE);
                    tipTextView.setVisibility(VISIBLE);
                    bigImageView.showThumbnail(uriThumbnail);
                } else {
                    tipTextView.setVisibility(GONE);
                    wheel.setVisibility(GONE);
                    bigImageView.showImage(uriOnline);
                }
            }

            // Set even when the tip is hidden; it passes the online URI that the tip's click
            // loads.
            tipTextView.setOnClickListener(new LoadOriginalClickListener(this, bigImageView, uriOnline));


        }

        /**
         * Fades the view from alpha 1 to 0 over 500 ms after startDelay milliseconds and attaches
         * a HideViewAnimatorListener for that view.
         */
        void hideTextView(final View textView, int startDelay) {
            if (PatchProxy.proxy(new Object[]{textView, new Integer(startDelay)}, this, changeQuickRedirect, false, 1611, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
            objectAnimator.setDuration(500).addListener(new HideViewAnimatorListener(this, textView));
            objectAnimator.setStartDelay(startDelay);
            objectAnimator.start();

        }

        /**
         * Cleared after the first auto-play, so at most one video plays by itself per adapter
         * instance.
         */
        public boolean autoPlayPending = true;

        /**
         * Downloads the video for a registered page and plays it when the download finishes. Views
         * come from the videoCacheViews entry, so a position that itemVideo never built returns
         * silently. With no network it shows an error instead of downloading. The offline notice
         * appears only for the first page when context is an Activity.
         */
        public final void startVideoPlayback(final int position, final boolean autoPlay, final View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(autoPlay ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 1602, new Class[]{Integer.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            VideoCacheView cacheView = videoCacheViews.get(position);
            if (cacheView == null) {
                return;
            }
            View cacheItemView = cacheView.view;
            MediaVo media = cacheView.media;
            if (cacheItemView == null || media == null) return;
            final VideoVo video = (VideoVo) media.getContent();
            final ZZVideoPlayer player = cacheItemView.findViewById(R.id.video_player_view);
            final ProgressWheel wheel = (ProgressWheel) cacheItemView.findViewById(R.id.progress_wheel);
            final ZZTextView errorTip = (ZZTextView) cacheItemView.findViewById(R.id.error_tip);
            final SimpleDraweeView bgPic = (SimpleDraweeView) cacheItemView.findViewById(R.id.bg_first_pic);
            final ImageView playIcon = (ImageView) cacheItemView.findViewById(R.id.play_icon);
            WSDownloadConfig.Builder builder = new WSDownloadConfig.Builder(getContext());
            builder.httpClient = ZZNetworkManager.getOkHttpClient();
            VideoStorageUtils.getDownloadDir();
            builder.listener = new WSDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void start() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1634, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On download start the cover is reloaded and shown with the wheel at 0%,
                    // while the player and play icon are hidden.
                    final String currThumbnailScalePath = UIImageUtils.getUrlWithSize(video.getPicUrl(), 800);
                    UIImageUtils.setImageRequests(bgPic, video.getPicLocalPath(), currThumbnailScalePath);
                    bgPic.setVisibility(View.VISIBLE);
                    wheel.setVisibility(View.VISIBLE);
                    player.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    wheel.setProgress(0);
                    wheel.setText("0%");
                }

                @Override
                public void onProgress(String url, long currentBytes, long totalBytes, float progress) {
                    Object[] array = {url, new Long(currentBytes), new Long(totalBytes), new Float(progress)};
                    if (PatchProxy.proxy(array, this, changeQuickRedirect, false, 1635, new Class[]{String.class, Long.TYPE, Long.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // progress is a fraction: 0.25 gives 90 degrees and "25%".
                    wheel.setProgress((int) (progress * 360f));
                    wheel.setText((int) (progress * 100f) + "%");
                }

                @Override
                public void onResult(@NonNull WSDownloadResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1636, new Class[]{WSDownloadResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    bgPic.setVisibility(View.GONE);
                    int code = result.code;
                    // Code 0 plays the downloaded file at result.absolutePath, auto-starting only
                    // when this download was started with autoPlay.
                    if (code == 0) {
                        wheel.setVisibility(View.GONE);
                        player.setVisibility(View.VISIBLE);
                        errorTip.setVisibility(View.GONE);
                        final String absolutePath = result.absolutePath;
                        setupVideoPlayer(wheel, player, absolutePath, position, video, autoPlay, view);
                    } else if (code == Integer.MIN_VALUE) {
                        bgPic.setVisibility(View.VISIBLE);
                        wheel.setVisibility(View.GONE);
                        player.setVisibility(View.GONE);
                        errorTip.setVisibility(View.GONE);
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Any other code shows the video-deleted tip and reports the result string
                        // through the crash reporter.
                        errorTip.setVisibility(View.VISIBLE);
                        errorTip.setText(UtilGetter.app().getStringById(R.string.video_delete_tip));
                        wheel.setVisibility(View.GONE);
                        player.setVisibility(View.GONE);
                        UtilGetter.crash().postCatchException("OriginalImagePager", result.toString());
                    }
                }
            };
            WSDownloadConfig config = builder.build();
            if (UtilGetter.network().isNetworkAvailable()) {
                DownloadVideoUtil.enqueueDownload(video.getVideoUrl(), config);
            } else {
                //无网络时
                errorTip.setVisibility(View.VISIBLE);
                errorTip.setText(UtilGetter.app().getStringById(R.string.net_useless_tip));
                wheel.setVisibility(View.GONE);
                player.setVisibility(View.GONE);
                bgPic.setVisibility(GONE);

                // Shows the offline notice only for the first page, since other pages start
                // playback from a user's tap.
                if (context instanceof Activity && position == firstPosition) {
                    Crouton.showText((Activity) context, UtilGetter.app().getStringById(R.string.net_useless_tip), Style.PRIMARY);
                }
            }
        }

        /**
         * Attaches a BigImageController and a local file to the player and sizes it from the
         * file's metadata. The player starts only when autoPlay is true, and then resumes at
         * initVideoPosition if that is positive. The controller's small-screen action clicks the
         * back button, which runs whatever setOnBackClickListener installed.
         */
        public final void setupVideoPlayer(ProgressWheel wheel, ZZVideoPlayer player, String localPath, int position, VideoVo video, boolean autoPlay, View view) {
            if (PatchProxy.proxy(new Object[]{wheel, player, localPath, new Integer(position), video, new Byte(autoPlay ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 1603, new Class[]{ProgressWheel.class, ZZVideoPlayer.class, String.class, Integer.TYPE, VideoVo.class, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            wheel.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            BigImageController controller = new BigImageController(getContext());
            controller.setSmallScreenRunnable(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect inspector = new NBSRunnableInspect();

                @SuppressWarnings("checkstyle:visibilitymodifier")
                @Override
                public void run() {
                    if (this.inspector != null) {
                        this.inspector.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1637, new Class[0], Void.TYPE).isSupported) {
                        if (this.inspector != null) {
                            this.inspector.sufRunMethod();
                        }
                        return;
                    }
                    if (backButton != null) {
                        // performClick triggers the back listener only if setOnBackClickListener
                        // gave one.
                        backButton.performClick();
                    }
                    if (this.inspector != null) {
                        this.inspector.sufRunMethod();
                    }
                }
            });
            // The controller gets the recording time and the same local-or-remote cover used
            // elsewhere.
            controller.setInitUi(video.getRecordTime());
            controller.loadPreviewImage(video.getPicLocalPath(), video.getPicUrl());
            player.setController(controller);
            player.url = localPath;
            player.headers = null;
            // Reads the file's metadata on the calling thread before any start.
            initVideoRatio(player, localPath, view);
            if (autoPlay) {
                player.start();
                // A position of zero or less keeps the controller's default start.
                if (initVideoPosition > 0) {
                    controller.setLastPosition((int) initVideoPosition);
                }
            }
        }

        /**
         * 按视频的宽高及旋转角度设置播放器宽高比
         */
        private void initVideoRatio(ZZVideoPlayer player, String localPath, View view) {
            // Sets the player's width-to-height ratio from the file's metadata, swapping the sides
            // for 90 and 270 degree rotation. Example: 1920 x 1080 with rotation 90 gives width
            // 1080, height 1920, ratio 0.5625. Missing or zero sizes, or any failure, leave the
            // ratio unchanged.
            if (PatchProxy.proxy(new Object[]{player, localPath, view}, this, changeQuickRedirect, false, 1604, new Class[]{ZZVideoPlayer.class, String.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            int videoHeight;
            int videoWidth;
            try {
                MediaMetadataRetriever mr2 = new MediaMetadataRetriever();
                mr2.setDataSource(localPath);
                String height = mr2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = mr2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // Without both sizes no ratio can be formed, so the player keeps its current one.
                if (UtilGetter.string().containsEmpty(height, width)) {
                    return;
                }
                int rotation = UtilGetter.parse().parseInt(mr2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                // Rotated by a quarter turn, the shown width is the stored height, so the sides
                // are swapped.
                if (rotation != 90 && rotation != 270) {
                    videoWidth = Integer.parseInt(width);
                    videoHeight = Integer.parseInt(height);
                } else {
                    videoWidth = Integer.parseInt(height);
                    videoHeight = Integer.parseInt(width);
                }
                // A zero side would make the ratio zero or divide by zero, so the method returns
                // first.
                if (videoHeight == 0 || videoWidth == 0) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            player.setVideoWhRatio(videoWidth * 1.0f / videoHeight);
        }
    }
}
