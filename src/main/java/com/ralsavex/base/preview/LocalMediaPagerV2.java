/*
 * Full-screen pager that previews a list of local or remote images and videos, with a header and a
 * menu bar whose controls depend on a mode string. Callers set the mode, the items (setMediaData
 * or setMedia) and the listeners. The items are copied into the inner adapter, which builds a
 * Fresco drawee page for each image item and a video page for each video item, and tags each page
 * with its position. Page changes come back to onPageSelected, which updates currentMedia, the
 * title, the first-page label and the bars, and onPageScrolled pauses a video partway through a
 * swipe. The check, complete, delete, edit and first-page controls only report to IMediaRefresh;
 * the caller answers by pushing new data through setMedia, setSelectedChange or setRefreshPage.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.uilib.common.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnPhotoTapListener;
import com.ralsavex.uilib.image.zoomable.subscale.OnViewTapListener;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.internal.operators.OperatorThrottleFirst;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class LocalMediaPagerV2 extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Passed to the PatchProxy.proxy calls in this class's methods. When such a call reports
     * isSupported, the method returns at once with the proxied result (or nothing) instead of
     * running its body, so the code after each check is the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total shown after the selected count in the complete label, e.g. 3 selected of 9 gives
     * "(3/9)". Only setMediaData sets it; setSelectedChange reuses it.
     */
    public int totalCount = 0;
    public Context context;
    public LayoutInflater inflater;
    public HackyViewPager viewPager;

    /**
     * Created in the two-argument constructor. It receives a converted copy of mediaList on each
     * setMedia or setMediaData call.
     */
    public MediaPagerAdapterV2 pagerAdapter;
    public ZZRelativeLayout headLayout;
    public ZZImageView backButton;
    public ZZLinearLayout checkLayout;
    public ZZImageView checkedIcon;
    public ZZImageView uncheckedIcon;
    public ZZImageView deleteButton;
    public ZZTextView titleText;
    /**
     * menuBar and bottomBar are looked up with the same id, so they refer to one view. The two
     * review modes hide it through menuBar, and onPageSelected toggles it through bottomBar.
     */
    public View menuBar;
    public ZZTextView editText;
    public ZZTextView completeText;
    public ZZRelativeLayout bottomBar;
    public ZZTextView chooseFirstText;

    public PageDismissLister dismissListener;
    public IMediaRefresh refreshListener;

    /**
     * The caller's list itself, not a copy. onPageSelected, instantiateItem and the edit and
     * delete actions index it with pager positions, so it must stay the same length as the
     * adapter's copy until the next setMedia or setMediaData.
     */
    public List<MediaVo> mediaList;
    // 选中的视频和图片放在一起了，注意
    public List<MediaVo> selectedList;

    /**
     * Item on the page being shown, set by onPageSelected and setImagePosition. The check icons
     * compare against it, and onPageRefresh and every onItemChecked call pass it.
     */
    public MediaVo currentMedia = null;
    // 页面跳转
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Text for each position, shown under an image only after that image's final load has
     * finished.
     */
    public List<String> mediaDescriptions;
    // 长按状态  -1初始值
    public int longPressState = -1;

    public IImageLongClickListener imageLongClickListener;

    /**
     * Video page holders keyed by page position, filled in instantiateItem and read by
     * onPageScrolled. A WeakHashMap holds its keys weakly, so a lookup can return null, and
     * onPageScrolled checks for that.
     */
    public WeakHashMap<Integer, VideoCacheView> videoViewMap = new WeakHashMap<>();

    /**
     * Compared against six mode strings in updateModeViews. updateTitle, updateModeViews and the
     * photo-tap branch of onClick call mode.equals, so setMode must run before data or page events
     * arrive.
     */
    public String mode;
    public boolean transparentHeader;

    /**
     * Positions whose pages must be rebuilt on the next notifyDataSetChanged. getItemPosition
     * removes each position it answers, and setMediaList clears whatever is left afterwards.
     */
    public List<Integer> refreshPositions;

    /**
     * Index of the page marked as first. It starts at the first non-null type-0 item of the list
     * and moves to the current page when the choose-first label is tapped.
     */
    public int firstMediaIndex;

    public LocalMediaPagerV2(Context context) {
        this(context, null);
    }

    public LocalMediaPagerV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does all the inflation and wiring; the one-argument constructor delegates here. Each view
     * below must exist in local_image_pager_version_two, since the listener lines dereference them
     * without null checks.
     */
    public LocalMediaPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.local_image_pager_version_two, this);

        viewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        // Page events from the inner pager go to this view, which handles them and forwards them
        // to pageChangeListener.
        viewPager.setOnPageChangeListener(this);

        pagerAdapter = new MediaPagerAdapterV2();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Photo taps inside image pages reach this class's onClick through the adapter's
        // clickListener. The drawee view is the source, and its id, image_pager_item_photoview,
        // selects the dismiss branch.
        pagerAdapter.setClickListener(this);

        if (this.transparentHeader && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }

        headLayout = (ZZRelativeLayout) findViewById(R.id.image_pager_headlayout);
        // onClick has no branch for the header id, so a tap on the header only passes through
        // instrumentation and click tracking.
        headLayout.setOnClickListener(this);
        backButton = (ZZImageView) findViewById(R.id.back_btn);
        checkLayout = (ZZLinearLayout) findViewById(R.id.image_pager_check_layout);
        checkedIcon = (ZZImageView) findViewById(R.id.image_pager_item_check);
        uncheckedIcon = (ZZImageView) findViewById(R.id.image_pager_item_normal);
        deleteButton = (ZZImageView) findViewById(R.id.image_pager_delete);
        titleText = (ZZTextView) findViewById(R.id.image_pager_title);
        chooseFirstText = (ZZTextView) findViewById(R.id.choose_text);
        menuBar = findViewById(R.id.layout_menu_bar);
        editText = (ZZTextView) findViewById(R.id.image_pager_edit);
        completeText = (ZZTextView) findViewById(R.id.image_pager_complete);
        bottomBar = (ZZRelativeLayout) findViewById(R.id.layout_menu_bar);

        checkLayout.setOnClickListener(this);

        // 编辑按钮点击，一秒内只响应一次
        Objects.requireNonNull(editText, "view == null");
        // Only the first click in each one-second window gets through; later clicks in that window
        // are dropped by the throttle operator. The action then asks the listener to refresh the
        // current page.
        RxView.clicks(editText)
                .lift(new OperatorThrottleFirst<>(1L, TimeUnit.SECONDS, Schedulers.computation()))
                .subscribe(new Action1() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Object event) {
                        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1325, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (PatchProxy.proxy(new Object[]{(Void) event}, this, changeQuickRedirect, false, 1324, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Sends nothing when the pager or the list is missing, or when the current
                        // item is beyond the end of the list.
                        if (viewPager != null && mediaList != null && viewPager.getCurrentItem() < mediaList.size()) {
                            if (refreshListener != null) {
                                refreshListener.onPageRefresh(currentMedia, viewPager.getCurrentItem());
                            }
                        }
                    }
                });

        completeText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        chooseFirstText.setOnClickListener(this);
    }

    public static boolean isLocalPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 1323, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 1322, new Class[]{String.class}, Boolean.TYPE);
        if (innerResult.isSupported) {
            return (Boolean) innerResult.result;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !UtilGetter.urls().isUrl(path);
    }

    public void setFromWhere(String fromWhere) {
    }

    /**
     * Builds the list handed to the adapter: a new list holding the same MediaVo objects in the
     * same order. For type-0 items whose content is a URL, every "/tiny/" segment becomes "/big/",
     * e.g. "x/tiny/a.jpg" becomes "x/big/a.jpg". The new string is written back with setContent,
     * so the caller's objects change too. Returns null when mediaList is null, which setMediaList
     * treats as empty.
     */
    private List<MediaVo> getConvertMediaVos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1314, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (this.mediaList == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (MediaVo mediaVo : this.mediaList) {
            // Only type-0 content is a String. Type-1 items carry a VideoVo (see instantiateItem)
            // and pass through untouched.
            if (mediaVo.getType() == 0) {
                String mediaContent = (String) mediaVo.getContent();
                if (UtilGetter.urls().isUrl(mediaContent)) {
                    mediaContent = mediaContent.replace("/tiny/", "/big/");
                }
                mediaVo.setContent(mediaContent);
            }
            arrayList.add(mediaVo);
        }
        return arrayList;
    }

    /**
     * When the current page is firstMediaIndex, shows the has_been_first_page text in its own
     * color and disables the label. Otherwise it shows choose_to_first_page in white and enables
     * it. For example, firstMediaIndex 2 with current item 2 gives the disabled label. Returns
     * early if the pager or the label is missing.
     */
    public final void updateChooseFirstText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported || viewPager == null || chooseFirstText == null) {
            return;
        }
        if (firstMediaIndex == viewPager.getCurrentItem()) {
            chooseFirstText.setText(UtilGetter.resources().getStringById(R.string.has_been_first_page));
            chooseFirstText.setTextColor(UtilGetter.resources().getColorById(R.color.choose_first_page_color));
            chooseFirstText.setEnabled(false);
            return;
        }
        chooseFirstText.setText(UtilGetter.resources().getStringById(R.string.choose_to_first_page));
        chooseFirstText.setTextColor(UtilGetter.resources().getColorById(R.color.white));
        chooseFirstText.setEnabled(true);
    }

    /**
     * 改变标题
     * *
     */
    public final void updateTitle(int pos) {
        // The title counts from one over the outer list, e.g. pos 0 with 5 items shows "1 / 5", so
        // mediaList must be non-null. In SELECT_MODE the check icons are redrawn for currentMedia,
        // which is why both callers set currentMedia before calling this.
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1319, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (titleText != null) {
            titleText.setText((pos + 1) + " / " + mediaList.size());
        }

        if (mode.equals("SELECT_MODE")) { // 选择模式下
            updateCheckState();
        }
    }

    /**
     * Entry point for selection flows: stores the selection and the total, then hands a converted
     * copy to the adapter. selectedMedia must be non-null, because the complete label reads its
     * size. firstMediaIndex becomes the first non-null type-0 item, e.g. [video, null, image]
     * gives 2; with no type-0 item it keeps its previous value.
     */
    public void setMediaData(List<MediaVo> list, List<MediaVo> selectedMedia, int totalSize) {
        if (PatchProxy.proxy(new Object[]{list, selectedMedia, new Integer(totalSize)}, this, changeQuickRedirect, false, 1305, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (list != null) {
            for (int pos = 0; pos < list.size(); pos++) {
                if (list.get(pos) != null) {
                    if (list.get(pos).getType() == 0) {
                        firstMediaIndex = pos;
                        break;
                    }
                }
            }
        }

        // The fields are stored before setMediaList because setMediaList ends by calling
        // onPageSelected, which reads mediaList and, in SELECT_MODE, selectedList.
        totalCount = totalSize;
        selectedList = selectedMedia;
        mediaList = list;
        if (pagerAdapter != null) {
            pagerAdapter.setMediaList(getConvertMediaVos());
        }
        completeText.setText(getResources().getString(R.string.complete) + " (" + selectedList.size() + "/" + totalCount + ")");
    }

    /**
     * 设置标题和标题栏等
     */
    public final void updateModeViews() {
        // Maps mode to the visibility of the header and menu controls; an unknown mode changes
        // nothing. Only the two review modes hide menuBar, and only REVIEW_ONLY_MEDIA_MODE also
        // hides the back button and the title. No branch here shows those views again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mode.equals("SELECT_MODE")) { // 选择模式下
            checkLayout.setVisibility(VISIBLE);
            completeText.setVisibility(VISIBLE);
            editText.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstText.setVisibility(GONE);
        } else if (mode.equals("DELETE_MODE")) { // 删除模式下
            checkLayout.setVisibility(GONE);
            completeText.setVisibility(GONE);
            editText.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstText.setVisibility(GONE);
        } else if (mode.equals("EDIT_MODE")) { // 编辑模式下
            checkLayout.setVisibility(GONE);
            completeText.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstText.setVisibility(GONE);
        } else if (mode.equals("REVIEW_MODE")) { // 查看模式下
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeText.setVisibility(GONE);
            editText.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstText.setVisibility(GONE);
        } else if (mode.equals("COVER_EDIT_MODE")) { // 封面编辑模式下
            checkLayout.setVisibility(GONE);
            completeText.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstText.setVisibility(VISIBLE);
        } else if ("REVIEW_ONLY_MEDIA_MODE".equals(mode)) { //只看大图模式
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeText.setVisibility(GONE);
            editText.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstText.setVisibility(GONE);
            backButton.setVisibility(GONE);
            titleText.setVisibility(GONE);
        }
    }

    /**
     * Shows the checked icon when currentMedia equals an item of selectedList (by MediaVo.equals),
     * otherwise the unchecked icon. An empty list shows unchecked without looping. The loop sets
     * unchecked only when it reaches the last item without a match; e.g. with 3 items and a match
     * at index 1 it shows checked and stops. selectedList must be non-null.
     */
    public final void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedList.size() == 0) {
            checkedIcon.setVisibility(GONE);
            uncheckedIcon.setVisibility(VISIBLE);
            return;
        }

        for (int pos = 0; pos < selectedList.size(); pos++) {
            MediaVo selected = selectedList.get(pos);
            if (selected.equals(currentMedia)) {
                checkedIcon.setVisibility(VISIBLE);
                uncheckedIcon.setVisibility(GONE);
                break;
            } else if (pos == selectedList.size() - 1) { // 找到最后一个还是没有找到当前需要切换到的
                checkedIcon.setVisibility(GONE);
                uncheckedIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns the caller's list itself, not the converted copy held by the adapter.
     */
    public List<MediaVo> getImages() {
        return mediaList;
    }

    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return videoViewMap;
    }

    /**
     * Dispatches by view id. Apart from firstMediaIndex, every branch reports to a listener
     * instead of changing state here. Each NBSActionInstrumentation enter is paired with an exit
     * on every return path, which is why the early returns call onClickEventExit first.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1301, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        boolean checked;
        int viewId = v.getId();
        if (viewId == R.id.image_pager_check_layout) {
            // Requests the opposite of what is shown: true only when the checked icon is hidden
            // and the unchecked icon is visible. The icons change only when the caller answers
            // with setSelectedChange.
            checked = checkedIcon.getVisibility() != View.VISIBLE && uncheckedIcon.getVisibility() == View.VISIBLE;
            if (refreshListener != null) {
                refreshListener.onItemChecked(currentMedia, checked);
            }
        } else if (viewId == R.id.image_pager_complete) {
            if (refreshListener != null) {
                if (selectedList.size() == 0) { // 如果当前终态还没有选择，那么在点击完成的时候帮助选中
                    refreshListener.onItemChecked(currentMedia, true);
                }
                refreshListener.onComplete();
            }
        } else if (viewId == R.id.image_pager_delete) {
            // Shows a two-button confirm dialog. The context must be a BaseActivity, because the
            // dialog is shown with its support fragment manager.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1302, new Class[0], Void.TYPE).isSupported) {
                DialogCommand command = DialogCommand.create();
                command.tag = "titleContentLeftAndRightTwoBtnType";
                DialogParam<String> param = new DialogParam<String>();

                param.title = UtilGetter.resources().getStringById(R.string.image_pager_want_delete);
                param.buttonTexts = new String[]{
                        UtilGetter.resources().getStringById(R.string.cancel),
                        UtilGetter.resources().getStringById(R.string.delete_picture)
                };
                command.param = param;
                DialogWindowStyle windowStyle = new DialogWindowStyle();
                windowStyle.gravity = 0;
                command.windowStyle = windowStyle;

                command.callBack = new DialogCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(DialogCallBackEntity entity) {
                        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1326, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Acts only when the callback reports position 1002; any other position
                        // does nothing.
                        if (entity.getPosition() == 1002) {
                            if (viewPager != null && mediaList != null && viewPager.getCurrentItem() < mediaList.size()) {
                                int pos = viewPager.getCurrentItem();
                                if (pos < 0 || pos >= mediaList.size()) {
                                    return;
                                }
                                // Builds the list without the current item, e.g. [A, B, C] at pos
                                // 1 gives [A, C] and reports pos 1. The pager's own list stays
                                // unchanged until the caller pushes new data with setMedia or
                                // setMediaData.
                                List<MediaVo> tempList = new ArrayList<>();
                                for (int i = 0; i < mediaList.size(); i++) {
                                    if (i == pos) {
                                        continue;
                                    }
                                    tempList.add(mediaList.get(i));
                                }
                                if (refreshListener != null) {
                                    refreshListener.onItemDelete(tempList, pos);
                                }
                            }
                        }
                    }
                };
                command.show(((BaseActivity) context).getSupportFragmentManager());
            }
        } else if (viewId == R.id.image_pager_item_photoview) {
            // Photo taps close the preview only in the two review modes; in the other modes a tap
            // does nothing.
            if (mode.equals("REVIEW_MODE") || mode.equals("REVIEW_ONLY_MEDIA_MODE")) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        } else if (viewId == R.id.choose_text) {
            // Tapping the label on the page that is already first does nothing. Otherwise that
            // page becomes firstMediaIndex, the label switches to its disabled form, and the
            // listener is asked to check the current item.
            if (firstMediaIndex == viewPager.getCurrentItem()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            firstMediaIndex = viewPager.getCurrentItem();
            updateChooseFirstText();
            if (refreshListener != null) {
                refreshListener.onItemChecked(currentMedia, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only forwards the state to pageChangeListener.
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1318, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int pos, float offset, int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), new Float(offset), new Integer(state)}, this, changeQuickRedirect, false, 1315, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(pos, offset, state);
        }
        // 滑动到一定程度时暂停对应页的视频并记录播放进度
        VideoCacheView itemView = null;
        if (offset >= 0.5 && offset < 0.8) {
            itemView = videoViewMap.get(pos + 1);
        }

        if (offset > 0.2 && offset < 0.5) {
            itemView = videoViewMap.get(pos);
        }

        if (itemView != null) {
            // Only players inside the page's video_player_view that are SimpleExoPlayer instances
            // are handled. A playing one is paused, and its current position is stored in the
            // VideoCacheView whether or not it was playing.
            PlayerView playerView = itemView.getView().findViewById(R.id.video_player_view);
            if (playerView != null) {
                if (playerView.getPlayer() instanceof SimpleExoPlayer) {
                    SimpleExoPlayer exoPlayer = (SimpleExoPlayer) playerView.getPlayer();
                    if (exoPlayer != null) {
                        if (exoPlayer.isPlaying()) {
                            exoPlayer.setPlayWhenReady(false);
                        }
                        itemView.setPosition(exoPlayer.getCurrentPosition());
                    }
                }
            }
        }
    }


    @Override
    public void onPageSelected(int pos) {
        NBSActionInstrumentation.onPageSelectedEnter(pos, this);
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        if (UtilGetter.lists().isEmpty(mediaList)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        currentMedia = mediaList.get(pos);

        updateTitle(pos);
        // 记录图片浏览打点
        PreviewLegoTrace.trace("pageImageBrowse", "topBigPhotoSlide");

        updateChooseFirstText();

        // for review pager
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(pos);
        }

        switch (currentMedia.getType()) {
            case 0:
                // The bar is made visible before updateModeViews runs, so the two review modes
                // hide it again through menuBar, which is the same view.
                bottomBar.setVisibility(VISIBLE);
                updateModeViews();
                break;
            case 1:
                // Video pages keep the header controls the mode set, except the edit text, which
                // is hidden.
                bottomBar.setVisibility(GONE);
                editText.setVisibility(GONE);
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Callbacks for actions the pager only reports: onPageRefresh from the throttled edit text,
     * onItemDelete with the list minus the current item, onItemChecked from the check, complete
     * and choose-first controls, and onComplete from the complete text.
     */
    public interface IMediaRefresh {
        void onPageRefresh(MediaVo media, int position);

        void onItemDelete(List<MediaVo> pictures, int position);

        void onItemChecked(MediaVo media, boolean isChecked);

        void onComplete();
    }

    // 关闭图片浏览页
    public interface PageDismissLister {
        /**
         * Called only by photo taps in REVIEW_MODE or REVIEW_ONLY_MEDIA_MODE.
         */
        void onDismiss();
    }

    public void setRefreshListener(IMediaRefresh refreshlistener) {
        this.refreshListener = refreshlistener;
    }

    public void setOnDismissListener(PageDismissLister listener) {
        this.dismissListener = listener;
    }

    /**
     * Only the first video page the adapter builds can autoplay, and only if its position equals
     * this value, so set it before pages are built.
     */
    public void setFirstPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1299, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter.firstPosition = position;
    }

    public void setImageLongClickListener(IImageLongClickListener listener) {
        this.imageLongClickListener = listener;
    }

    /**
     * Jumps to position when it indexes mediaList; positions at or past the end are ignored.
     * currentMedia, the title and the label are also updated here, because ViewPager does not
     * report onPageSelected when the item is already the current one, e.g. position 0 on a fresh
     * pager.
     */
    public void setImagePosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == null || mediaList == null || mediaList.size() <= position) {
            return;
        }
        currentMedia = mediaList.get(position);
        viewPager.setCurrentItem(position);
        updateTitle(position);
        updateChooseFirstText();
    }

    public void setInitVideoPosition(long position) {
        if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 1300, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MediaPagerAdapterV2 adapter = pagerAdapter;
        if (!PatchProxy.proxy(new Object[]{adapter, new Long(position)}, null, MediaPagerAdapterV2.changeQuickRedirect, true, 1336, new Class[]{MediaPagerAdapterV2.class, Long.TYPE}, Void.TYPE).isSupported) {
            Objects.requireNonNull(adapter);
        }
    }

    /**
     * Like setMediaData, but it leaves the selection, the total and the complete label alone. It
     * sets firstMediaIndex to the first non-null type-0 item (kept if there is none), stores the
     * list, and pushes a converted copy to the adapter, which then reselects the current page.
     */
    public void setMedia(List<MediaVo> images) {
        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 1306, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("asdf", "LocalImagePager setImages arg[1]");

        if (images != null) {
            for (int pos = 0; pos < images.size(); pos++) {
                if (images.get(pos) != null) {
                    if (images.get(pos).getType() == 0) {
                        firstMediaIndex = pos;
                        break;
                    }
                }
            }
        }

        mediaList = images;
        if (pagerAdapter != null) {
            pagerAdapter.setMediaList(getConvertMediaVos());
        }
    }

    public void setMediaDescription(List<String> description) {
        mediaDescriptions = description;
    }

    /**
     * Stores the mode and applies its visibilities at once. It should come before any data,
     * because updateTitle and onClick compare against mode.
     */
    public void setMode(String partternMode) {
        if (PatchProxy.proxy(new Object[]{partternMode}, this, changeQuickRedirect, false, 1307, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mode = partternMode;
        updateModeViews();
    }

    /**
     * A null listener leaves the back button's existing listener in place.
     */
    public void setOnBackClickListener(OnClickListener backClickListener) {
        if (PatchProxy.proxy(new Object[]{backClickListener}, this, changeQuickRedirect, false, 1303, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (backClickListener != null) {
            backButton.setOnClickListener(backClickListener);
        }
    }

    // 设置页面跳转处理
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Replaces any pending refresh positions with this single one. It takes effect on the next
     * setMedia or setMediaData, whose notifyDataSetChanged makes getItemPosition rebuild that
     * page.
     */
    public void setRefreshPage(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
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
     * Replaces the pending positions with a copy of the given ones; null leaves none pending.
     */
    public void setRefreshPage(List<Integer> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, changeQuickRedirect, false, 1312, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshPositions == null) {
            refreshPositions = new ArrayList<>();
        } else {
            refreshPositions.clear();
        }
        if (positions != null) {
            refreshPositions.addAll(positions);
        }
    }

    /**
     * The caller's answer to onItemChecked: stores the new selection, then redraws the check icons
     * for currentMedia and the complete label, e.g. 4 selected of 9 gives "(4/9)". sList must be
     * non-null.
     */
    public void setSelectedChange(List<MediaVo> sList) {
        if (PatchProxy.proxy(new Object[]{sList}, this, changeQuickRedirect, false, 1310, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedList = sList;
        updateCheckState();
        completeText.setText(getResources().getString(R.string.complete) + " (" + selectedList.size() + "/" + totalCount + ")");
    }

    // 是否支持长按操作(使用默认界面的长按处理)
    public void setSupportLongPress(boolean support) {
        // Only pages built afterwards are affected, since instantiateItem reads longPressState
        // when it creates each page.
        longPressState = support ? 1 : 0;
    }

    /**
     * With true, the BELOW rule gets anchor 0, which removes it so the pager starts at the top,
     * under the header. With false the pager sits below image_pager_headlayout. It only applies
     * when the pager's layout params are RelativeLayout params, and requestLayout makes the change
     * take effect.
     */
    public void setTransparentHeader(boolean transparentHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(transparentHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1308, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.transparentHeader = transparentHeader;
        if (viewPager != null) {
            if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                if (transparentHeader) {
                    params.addRule(RelativeLayout.BELOW, 0);
                } else {
                    params.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
                }

                viewPager.requestLayout();
            }
        }
    }


    @NBSInstrumented
    public class MediaPagerAdapterV2 extends PagerAdapter implements OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The adapter's own copy; only setMediaList replaces its contents.
         */
        public List<MediaVo> mediaList;
        public OnClickListener clickListener;
        public int firstPosition;

        /**
         * Cleared by the first video page built, so autoplay can happen at most once per adapter.
         */
        public boolean firstLoad = true;

        private LocalMediaPagerV2 getOuter() {
            return LocalMediaPagerV2.this;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 1327, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The page object is the view itself, so it is removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1328, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return mediaList != null ? mediaList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for pages whose tag is in refreshPositions, so the pager
            // destroys and rebuilds them on notifyDataSetChanged; each position is removed after
            // one use. remove receives a boxed Integer, so it removes that value, not the element
            // at that index. Other pages get the default answer, which keeps them in place.
            int index;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1334, new Class[]{Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            index = (Integer) ((View) object).getTag();
            if (index >= 0 && refreshPositions != null && refreshPositions.contains(index)) {
                refreshPositions.remove((Integer) index);
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1329, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            View parent = null;
            final MediaVo media = LocalMediaPagerV2.this.mediaList.get(position);
            final String description = UtilGetter.lists().getItem(mediaDescriptions, position);

            switch (media.getType()) {
                case 0:
                    parent = inflater.inflate(R.layout.image_pager_item, container, false);
                    if (PatchProxy.proxy(new Object[]{parent, media, description, new Integer(position)}, this, changeQuickRedirect, false, 1331, new Class[]{View.class, MediaVo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        break;
                    }
                    String tiny = (String) media.getContent();

                    if (isLocalPath(tiny)) {
                        tiny = "file://" + tiny;
                    }

                    final ZZTextView text = (ZZTextView) parent.findViewById(R.id.image_pager_item_description);
                    // The description stays hidden until onFinalImageSet shows it.
                    text.setText("");
                    text.setVisibility(GONE);
                    final ExcellentDraweeView photoView = (ExcellentDraweeView) parent.findViewById(R.id.image_pager_item_photoview);
                    // Both tap kinds route to the outer onClick with the drawee view as the
                    // source, whose id matches the photo-view branch there.
                    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1338, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (clickListener != null) {
                                clickListener.onClick(photoView);
                            }
                        }
                    });
                    photoView.setOnViewTapListener(new OnViewTapListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onViewTap(View view, float x, float y) {
                            if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1339, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (clickListener != null) {
                                clickListener.onClick(photoView);
                            }
                        }
                    });

                    final ProgressWheel wheel = (ProgressWheel) parent.findViewById(R.id.progress_wheel);
                    if (isLocalPath(tiny)) {
                        wheel.setVisibility(GONE);
                    } else {
                        wheel.setVisibility(VISIBLE);
                        wheel.setProgress(0);
                        wheel.setText("0%");
                    }
                    // 长按支持
                    if (((longPressState == -1 && "REVIEW_MODE".equals(mode))
                            || (longPressState == 1) || "REVIEW_ONLY_MEDIA_MODE".equals(mode))) {
                        // Added when long press is switched on, when it is unset and the mode is
                        // REVIEW_MODE, or in REVIEW_ONLY_MEDIA_MODE whatever the setting. The
                        // handler passes this page's position to imageLongClickListener and
                        // returns true, so the event is consumed.
                        photoView.setOnLongClickListener(new OnLongClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public boolean onLongClick(View v) {
                                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                                PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1340, new Class[]{View.class}, Boolean.TYPE);
                                if (longClickResult.isSupported) {
                                    boolean handled = (Boolean) longClickResult.result;
                                    NBSActionInstrumentation.onLongClickEventExit();
                                    return handled;
                                }
                                if (!(imageLongClickListener == null)) {
                                    imageLongClickListener.onImageLongClick(position);
                                }
                                NBSActionInstrumentation.onLongClickEventExit();
                                return true;
                            }
                        });
                    }

                    // Drives the wheel, the zoom matrix and the description from Fresco's load
                    // events. Final and intermediate images enable the matrix and pass the image
                    // size to update. Failures hide the wheel and turn the matrix off.
                    BaseControllerListener listener = new BaseControllerListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo,
                                                    Animatable animatable) {
                            if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 1348, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ImageInfo info = (ImageInfo) imageInfo;
                            if (PatchProxy.proxy(new Object[]{id, info, animatable}, this, changeQuickRedirect, false, 1341, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            wheel.setVisibility(GONE);
                            photoView.setEnableDraweeMatrix(true);
                            // The description appears only when there is a non-null ImageInfo and
                            // a non-null description for this position.
                            if (null != info) {
                                photoView.update(info.getWidth(), info.getHeight());
                                if (description != null) {
                                    text.setText(description);
                                    text.setVisibility(VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onSubmit(String id, Object imageInfo) {
                            if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1345, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                            }
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1346, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            wheel.setVisibility(GONE);
                            photoView.setEnableDraweeMatrix(false);

                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1347, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ImageInfo info = (ImageInfo) imageInfo;
                            if (PatchProxy.proxy(new Object[]{id, info}, this, changeQuickRedirect, false, 1342, new Class[]{String.class, ImageInfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            photoView.setEnableDraweeMatrix(true);
                            if (null != info) {
                                photoView.update(info.getWidth(), info.getHeight());
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1343, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            wheel.setVisibility(GONE);
                            photoView.setEnableDraweeMatrix(false);
                        }

                        @Override
                        public void onRelease(String id) {
                            if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1344, new Class[]{String.class}, Void.TYPE).isSupported) {
                            }
                        }
                    };
                    Uri uri = Uri.parse(tiny);

                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                    // ResizeOptions caps decoding at roughly 800 by 800 pixels, which limits
                    // memory use for large photos.
                    builder.setResizeOptions(new ResizeOptions(800, 800));
                    ImageRequest request = builder.build();

                    AbstractDraweeController controller;
                    // Both branches build the same kind of controller: this page's listener,
                    // tap-to-retry off, and the view's previous controller passed in for reuse.
                    if (UriUtil.isLocalFileUri(uri)) {
                        AbstractDraweeControllerBuilder localUrlBuilder = Fresco.newDraweeControllerBuilder();
                        localUrlBuilder.setImageRequest(request);
                        localUrlBuilder.setControllerListener(listener);
                        localUrlBuilder.setTapToRetryEnabled(false);
                        localUrlBuilder.setOldController(photoView.getController());
                        controller = localUrlBuilder.build();
                    } else {
                        AbstractDraweeControllerBuilder usualUrlBuilder = Fresco.newDraweeControllerBuilder();
                        usualUrlBuilder.setImageRequest(request);
                        usualUrlBuilder.setControllerListener(listener);
                        usualUrlBuilder.setTapToRetryEnabled(false);
                        usualUrlBuilder.setOldController(photoView.getController());
                        controller = usualUrlBuilder.build();
                    }

                    // The image is fitted inside the view, and publish_fail is shown stretched on
                    // failure. The ProgressBarDrawable is used only to receive level changes for
                    // the wheel.
                    GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
                    hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    Drawable defaultDraw = context.getResources().getDrawable(R.drawable.publish_fail);
                    hierarchyBuilder.setFailureImage(defaultDraw, ScalingUtils.ScaleType.FIT_XY);
                    hierarchyBuilder.setProgressBarImage(new ProgressBarDrawable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onLevelChange(int level) {
                            PatchProxyResult levelResult = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 1349, new Class[]{Integer.TYPE}, Boolean.TYPE);
                            if (levelResult.isSupported) {
                                return (Boolean) levelResult.result;
                            }
                            // Fresco sets the level from 0 to 10000; it is scaled to 0–360 degrees
                            // for the wheel and to a percentage for its text, e.g. level 2500
                            // gives 90 and "25%".
                            wheel.setProgress((int) (level / 10000.0 * 360));
                            wheel.setText((level / 100) + "%");
                            return true;
                        }
                    });
                    GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();
                    // An OutOfMemoryError while attaching is caught, logged, and followed by a
                    // request for garbage collection. The page is still added and returned.
                    try {
                        photoView.setController(controller);
                        photoView.setHierarchy(hierarchy);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        System.gc();
                        System.runFinalization();
                        System.gc();
                    }

                    break;
                case 1:
                    parent = inflater.inflate(R.layout.video_play_while_download_pager_item, container, false);
                    if (PatchProxy.proxy(new Object[]{parent, media, new Integer(position)}, this, changeQuickRedirect, false, 1330, new Class[]{View.class, MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        break;
                    }
                    // The holder is stored by position so onPageScrolled can pause this video and
                    // keep its playback position.
                    VideoCacheView preDownloadItemView = new VideoCacheView(parent);
                    preDownloadItemView.setMediaVo(media);
                    videoViewMap.put(position, preDownloadItemView);

                    VideoVo videoVo = (VideoVo) media.getContent();

                    // Autoplay needs both the first video page built and firstPosition. For
                    // example, with firstPosition 2 and the first video built at 1, no page
                    // autoplays.
                    boolean needAutoPlay = firstLoad && position == firstPosition;

                    // 只在首次需要
                    firstLoad = false;
                    new LocalMediaPagerV2VideoDataHelper(parent, videoVo, needAutoPlay, backButton); // 处理视频的播放
                    break;
                default:
                    break;
            }

            // The tag holds the position that getItemPosition reads back. Pages are inserted at
            // child index 0.
            if (parent != null) {
                parent.setTag(position);
            }
            container.addView(parent, 0);
            return parent;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 1332, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Each page object is its view, as returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1333, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);

            if (clickListener != null) {
                clickListener.onClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void startUpdate(View container) {
        }

        public void setClickListener(OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Replaces the adapter's copy in place; a null list leaves it empty. notifyDataSetChanged
         * runs while refreshPositions still holds the pending positions, so getItemPosition can
         * act on them.
         */
        public void setMediaList(List<MediaVo> list) {
            if (PatchProxy.proxy(new Object[]{this, list}, null, changeQuickRedirect, true, 1337, new Class[]{MediaPagerAdapterV2.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1335, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            } else {
                mediaList.clear();
            }
            if (list != null) {
                mediaList.addAll(list);
            }
            notifyDataSetChanged();
            if (getOuter().refreshPositions != null) {
                getOuter().refreshPositions.clear(); // 刷新诉求使用完成清空
            }
            // Reselects the pager's current page after every data change so currentMedia, the title, the
            // first-page label and the bottom bar match the new list. This runs after
            // notifyDataSetChanged and after refreshPositions is cleared, so the pending refresh
            // positions have already been used by getItemPosition.
            int current = Math.min(getOuter().viewPager.getCurrentItem(), getCount() - 1);
            // Clamps to the new last index, e.g. current item 4 with 3 items reselects page 2.
            getOuter().onPageSelected(current);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
