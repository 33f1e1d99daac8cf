/*
 * Shows a list of MediaVo items as swipeable pages in a ViewPager, with a header and a bottom bar
 * whose buttons depend on a mode string, and reports check, complete, edit and delete actions to
 * the host through IMediaRefresh. setMedia or setData stores the list and records the index of the
 * first type-0 item. It then passes a new list of the same objects, with image URLs rewritten from
 * '/tiny/' to '/big/', to MediaPagerAdapter, which re-runs onPageSelected so currentMedia, the
 * title and the bars follow the new data. The adapter builds an image page for types 0 and 3 and a
 * video page for type 1. Images load through Fresco with a progress wheel; remote videos are
 * downloaded through DownloadVideoUtil before ZZVideoPlayer plays the file. Video pages are kept
 * in videoCacheViews by position, onPageScrolled uses them to pause a player being swiped away,
 * and refreshPages names positions that getItemPosition rebuilds on the next data change.
 */
package com.ralsavex.base.preview;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.lego.logger.Logger;
import com.dortefen.wos.download.WSDownloadConfig;
import com.dortefen.wos.download.WSDownloadListener;
import com.dortefen.wos.download.WSDownloadResult;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.util.DeerInfoDetailMediaCreateTimeController;
import com.ralsavex.base.util.DownloadVideoUtil;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.uilib.common.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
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
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Description :底层为viewPager的图片和视频预览控件
 */
@NBSInstrumented
public class LocalMediaPager extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener{
    /**
     * Static handle that the outer class's PatchProxy checks pass along; when a check reports the
     * call as supported, the method returns at once with the proxied result instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor. The delete branch of onClick casts it to BaseActivity to show the
     * dialog, and loadVideo needs an Activity to show its offline Crouton, so the view should be
     * created with such a context.
     */
    public Context context;
    //预览的媒体集合，type是0的情况下为图片
    public List<MediaVo> images;

    /**
     * Current selection, set only by setData and setSelectedChange. updateCheckedState, the
     * complete button label and the complete click all call size() on it, so it must be set before
     * SELECT_MODE is used.
     */
    public List<MediaVo> selectedImages;
    /**
     * Video pages keyed by adapter position. bindVideoItem fills it when a video page is built,
     * and loadVideo and onPageScrolled look pages up here. A missing entry makes both of them skip
     * that page.
     */
    public WeakHashMap<Integer, VideoCacheView> videoCacheViews = new WeakHashMap<>();
    /**
     * Positions whose page views getItemPosition answers with POSITION_NONE on the next
     * notifyDataSetChanged, so the pager rebuilds them. Each entry is removed as soon as it
     * matches, and setMediaVos clears whatever is left right after notifying.
     */
    public List<Integer> refreshPages;
    /**
     * Optional text for each position, read in instantiateItem by index. bindItem shows it under
     * the image only after the final image has been set with known size information.
     */
    public List<String> mediaDescriptions;

    /**
     * Denominator of the complete button label, set only by setData; with 2 selected and counts 9
     * the label gets the suffix ' (2/9)'.
     */
    public int totalCount = 0;
    /**
     * Compared with SELECT_MODE, DELETE_MODE, EDIT_MODE, REVIEW_MODE and COVER_EDIT_MODE through
     * equals on this field. setMediaVos ends in onPageSelected, which reaches mode.equals for a
     * non-empty list, so setMode has to run before setMedia or setData.
     */
    public String mode;
    public IMediaRefresh refreshListener;
    /**
     * Media on the selected page, updated by onPageSelected and setImagePosition. It is the item
     * passed to the listener on check, complete, edit and first-page clicks, and the item
     * updateCheckedState looks for in the selection.
     */
    public MediaVo currentMedia = null;
    /**
     * External listener that receives the pager's scroll, selection and scroll-state callbacks
     * after or during this class's own handling of them.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public IImageLongClickListener imageLongClickListener;
    /**
     * bindItem reads this when a page is built, so a change affects only pages instantiated
     * afterwards.
     */
    public int longPressState = -1; // 1为支持长按，0为不支持长按， -1表示仅在REVIEW_MODE下支持长按
    /**
     * Receives onDismiss when an image is tapped in REVIEW_MODE.
     */
    public PageDismissLister dismissListener;
    public LayoutInflater inflater;

    public HackyViewPager viewPager;
    /**
     * Created once in the constructor; setMedia and setData replace its contents and never replace
     * the adapter itself.
     */
    public MediaPagerAdapter adapter;

    public ZZRelativeLayout headLayout;
    public ZZImageView backButton;
    public ZZLinearLayout checkLayout;
    public ZZImageView checkedIcon;
    public ZZImageView uncheckedIcon;
    public ZZImageView deleteButton;
    public ZZTextView titleText;
    public ZZTextView choosePageText;
    /**
     * Position of the page marked as first. It starts as the index of the first type-0 item and
     * moves to the current page when choose_text is tapped; updateFirstPageButton greys out
     * choose_text while the pager is on it.
     */
    public int firstPageIndex;
    public View menuBar;
    public ZZTextView editButton;
    public ZZTextView completeButton;
    public ZZRelativeLayout bottomMenuLayout;
    //标记是否透明顶部栏
    public boolean transparentHeader;

    public LocalMediaPager(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this frame, installs the adapter and this view as page listener and
     * click handler, then finds the header and bar views by id. The adapter starts empty, and
     * setMedia or setData fill it later.
     */
    public LocalMediaPager(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.local_image_pager_version_two, this);

        viewPager = (HackyViewPager)findViewById(R.id.image_pager_viewpager);
        // Pager callbacks come to this class first; it does its own work and forwards each
        // callback to pageChangeListener.
        viewPager.setOnPageChangeListener(this);
        adapter = new MediaPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Image taps in the adapter call this listener with the photo view, and that is how they
        // reach this class's onClick.
        adapter.setClickListener(this);
        if(transparentHeader && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }

        headLayout = (ZZRelativeLayout)findViewById(R.id.image_pager_headlayout);
        headLayout.setOnClickListener(this);
        backButton = (ZZImageView)findViewById(R.id.back_btn);
        checkLayout = (ZZLinearLayout)findViewById(R.id.image_pager_check_layout);
        checkedIcon = (ZZImageView)findViewById(R.id.image_pager_item_check);
        uncheckedIcon = (ZZImageView)findViewById(R.id.image_pager_item_normal);
        deleteButton = (ZZImageView)findViewById(R.id.image_pager_delete);
        titleText = (ZZTextView)findViewById(R.id.image_pager_title);
        choosePageText = (ZZTextView)findViewById(R.id.choose_text);
        menuBar = findViewById(R.id.layout_menu_bar);
        editButton = (ZZTextView)findViewById(R.id.image_pager_edit);
        completeButton = (ZZTextView)findViewById(R.id.image_pager_complete);
        // Found by the same id as menuBar, so both fields name one view. REVIEW_MODE hides it
        // through menuBar, and onPageSelected shows or hides it through this field.
        bottomMenuLayout = (ZZRelativeLayout)findViewById(R.id.layout_menu_bar);

        checkLayout.setOnClickListener(this);
        // Edit taps go through an RxBinding click stream with throttleFirst(1, SECONDS), so only
        // the first tap in each one-second window reaches the listener. A quick double tap
        // therefore reports one click.
        RxView.clicks(editButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 1263, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The index check keeps the callback from reporting a position past the end of the
                // list, for example after the list shrank while the pager still pointed at a later
                // page.
                if(viewPager != null && images != null && viewPager.getCurrentItem() < images.size() && refreshListener != null){
                    refreshListener.onMediaClicked(currentMedia, viewPager.getCurrentItem());
                }
            }
        });
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        choosePageText.setOnClickListener(this);
    }

    public LocalMediaPager(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public void setFromWhere(String from){

    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){

        pageChangeListener = listener;
    }

    public void setRefreshListener(IMediaRefresh listener){

        refreshListener = listener;
    }

    public void setOnDismissListener(PageDismissLister listener){

        dismissListener = listener;
    }

    /**
     * Replaces the default -1. Afterwards long press follows this flag in every mode, not only in
     * REVIEW_MODE.
     */
    public void setSupportLongPress(boolean isOpen) {
        longPressState = isOpen ? 1 : 0;
    }

    public void setImageLongClickListener(IImageLongClickListener longClickListener) {
        imageLongClickListener = longClickListener;
    }

    /**
     * The adapter auto-plays the video at this position the first time that page is bound. Set it
     * before the list is set, because binding happens when pages are instantiated.
     */
    public void setFirstPosition(int pos){
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1238, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        adapter.firstPosition = pos;
    }

    /**
     * Offset given to BigImageController.setLastPosition each time setupVideoPlayer starts
     * playback; values of 0 or less are not applied, and the value is cast to int there.
     */
    public void setInitVideoPosition(long position){
        if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 1239, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        adapter.initVideoPosition = position;
    }

    public void setMediaDescription(List<String> descriptions){

        this.mediaDescriptions = descriptions;
    }

    /**
     * Moves the pager and refreshes the title and the first-page button directly, without waiting
     * for onPageSelected. Positions at or beyond the list size are ignored.
     */
    public void setImagePosition(int position){
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1243, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if(viewPager != null && images != null && images.size() > position) {
            currentMedia = images.get(position);
            viewPager.setCurrentItem(position);
            updatePageIndicator(position);
            updateFirstPageButton();
        }
    }

    /**
     * Stores the list, sets firstPageIndex to the first non-null type-0 entry, and hands the
     * converted list to the adapter. For types [1, 1, 0, 0] firstPageIndex becomes 2. With no
     * type-0 entry the previous firstPageIndex is kept.
     */
    public void setMedia(List<MediaVo> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1245, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.debug("asdf", "LocalImagePager setImages arg[1]");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getType() == 0) {
                    firstPageIndex = i;
                    break;
                }
            }
        }
        // images must be assigned before setMediaVos, because instantiateItem and onPageSelected
        // read this field and not the adapter's copy.
        this.images = list;
        if (adapter != null) {
            adapter.setMediaVos(getConvertMediaVos());
        }
    }

    /**
     * Same steps as setMedia, plus the selection and the total. selectedList must be non-null,
     * since the complete button label calls size() on it.
     */
    public void setData(List<MediaVo> images, List<MediaVo> selectedList, int counts) {
        if (PatchProxy.proxy(new Object[]{images, selectedList, new Integer(counts)}, this, changeQuickRedirect, false, 1244, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) != null && images.get(i).getType() == 0) {
                    firstPageIndex = i;
                    break;
                }
            }
        }
        totalCount = counts;
        selectedImages = selectedList;
        this.images = images;
        if (adapter != null) {
            adapter.setMediaVos(getConvertMediaVos());
        }
        // With 3 selected and counts 9 the label is the complete string followed by ' (3/9)'.
        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedImages.size() + "/" + totalCount + ")");
    }

    /**
     * Builds a new list holding the same MediaVo objects. Type-0 entries whose content is a URL
     * get '/tiny/' replaced with '/big/' in place, so the caller's objects change too;
     * '.../tiny/a.jpg' becomes '.../big/a.jpg'. Local paths and other types pass through
     * unchanged, and a null images list gives null.
     */
    private List<MediaVo> getConvertMediaVos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], List.class);
        if (result.isSupported) {
            return (List<MediaVo>) result.result;
        }
        if (images == null) {
            return null;
        }
        List<MediaVo> sourceMedias = new ArrayList<>();
        for (MediaVo mediaVo : images) {
            if (mediaVo.getType() == 0) {
                String imgUrl = (String) mediaVo.getContent();
                if (UtilGetter.getUriUtil().isUrl(imgUrl)) {
                    //如传给该控件已经是大图，就不需要处理了
                    imgUrl = imgUrl.replace("/tiny/", "/big/");
                }
                mediaVo.setContent(imgUrl);
            }
            sourceMedias.add(mediaVo);
        }
        return sourceMedias;
    }

    /**
     * Stores the mode and reapplies the bar visibility at once. bindItem also reads the mode for
     * long press and onClick reads it for dismiss, so pages already built keep the long-press
     * setting from the mode they were built in.
     */
    public void setMode(String serverMode) {
        if (PatchProxy.proxy(new Object[]{serverMode}, this, changeQuickRedirect, false, 1246, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        mode = serverMode;
        updateModeViews();
    }

    /**
     * Replaces any pending refresh positions with this one. It takes effect at the next setMedia
     * or setData, whose notifyDataSetChanged makes getItemPosition rebuild that page.
     */
    public void setRefreshPage(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if(refreshPages == null) {
            refreshPages = new ArrayList<>();
        } else {
            refreshPages.clear();
        }
        refreshPages.add(position);
    }

    /**
     * List form of the same call; a null list just clears the pending positions.
     */
    public void setRefreshPage(List<Integer> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, changeQuickRedirect, false, 1251, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if(refreshPages == null) {
            refreshPages = new ArrayList<>();
        } else {
            refreshPages.clear();
        }
        if(positions != null) {
            refreshPages.addAll(positions);
        }
    }

    /**
     * Either places the pager below the header or lets it fill the frame behind the header, then
     * requests layout. Nothing changes when the pager's layout params are not RelativeLayout
     * params.
     */
    public void setTransparentHeader(boolean transparent){
        if (PatchProxy.proxy(new Object[]{new Byte(transparent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1247, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        transparentHeader = transparent;
        if(viewPager != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            if(transparent){
                // Passing 0 as the anchor removes the BELOW rule, so the pager starts at the top
                // of its parent.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
            }
            viewPager.requestLayout();
        }
    }

    /**
     * A null listener leaves the current back-button listener in place. setupVideoPlayer's
     * runnable performs a click on this button, so this listener also runs from the video
     * controller.
     */
    public void setOnBackClickListener(View.OnClickListener listener){
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1242, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if(listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the selection, refreshes the check icons for currentMedia and rewrites the count
     * label. onClick reports check changes but does not touch the icons, so this call is what
     * makes them change.
     */
    public void setSelectedChange(List<MediaVo> netImages) {
        if (PatchProxy.proxy(new Object[]{netImages}, this, changeQuickRedirect, false, 1249, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        selectedImages = netImages;
        updateCheckedState();
        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedImages.size() + "/" + totalCount + ")");
    }

    /**
     * The title shows the one-based position over the list size; position 2 of 5 reads '3 / 5'. In
     * SELECT_MODE the check icons are refreshed for currentMedia, so callers set currentMedia
     * first.
     */
    public final void updatePageIndicator(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1258, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (titleText != null) {
            titleText.setText((position + 1) + " / " + images.size());
        }

        if (mode.equals("SELECT_MODE")) {
            updateCheckedState();
        }
    }

    /**
     * Any string other than the five modes leaves the views as they were. REVIEW_MODE is the only
     * branch that touches menuBar and it hides it; onPageSelected makes the same view visible
     * right before calling this method.
     */
    public final void updateModeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //更改mode后，底部按钮栏也需要重新刷新
        Logger.debug("asdf", "mMode:" + mode);
        if (mode.equals("SELECT_MODE")) {
            checkLayout.setVisibility(VISIBLE);
            completeButton.setVisibility(VISIBLE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            choosePageText.setVisibility(GONE);
        } else if (mode.equals("DELETE_MODE")) {
            checkLayout.setVisibility(View.GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);
            choosePageText.setVisibility(GONE);
        } else if (mode.equals("EDIT_MODE")) {
            checkLayout.setVisibility(View.GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            choosePageText.setVisibility(GONE);
        } else if (mode.equals("REVIEW_MODE")) {
            menuBar.setVisibility(GONE);
            checkLayout.setVisibility(View.GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            choosePageText.setVisibility(GONE);
        } else if (mode.equals("COVER_EDIT_MODE")) {
            checkLayout.setVisibility(View.GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            choosePageText.setVisibility(VISIBLE);
        }
    }

    /**
     * Compares firstPageIndex with the pager's current item rather than with a passed position, so
     * it must run after the pager has moved.
     */
    public final void updateFirstPageButton(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(viewPager == null || choosePageText == null){
            return;
        }
        if(firstPageIndex == viewPager.getCurrentItem()){
            //已经是首页了，显示已经是首页的文字，用灰色置灰这个按钮
            choosePageText.setText(UtilGetter.getAppUtil().getStringById(R.string.has_been_first_page));
            choosePageText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.choose_first_page_color));
            choosePageText.setEnabled(false);
        } else {
            //不是首页，显示点击跳转首页的文字，用白色高亮显示
            choosePageText.setText(UtilGetter.getAppUtil().getStringById(R.string.choose_to_first_page));
            choosePageText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.white));
            choosePageText.setEnabled(true);
        }
    }

    /**
     * Shows the checked icon when any selected item equals currentMedia under MediaVo.equals, and
     * the unchecked icon otherwise. The no-match state is set only on the loop's last pass; with
     * three selected items and no match, the icons change when i reaches 2.
     */
    public final void updateCheckedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1259, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (selectedImages.size() == 0) {
            checkedIcon.setVisibility(GONE);
            uncheckedIcon.setVisibility(VISIBLE);
            return;
        }
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).equals(currentMedia)) {
                checkedIcon.setVisibility(VISIBLE);
                uncheckedIcon.setVisibility(GONE);
                break;
            }
            if (i == selectedImages.size() - 1) {
                checkedIcon.setVisibility(GONE);
                uncheckedIcon.setVisibility(VISIBLE);
            }
        }
    }

    public List<MediaVo> getImages() {
        return images;
    }

    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return videoCacheViews;
    }

    /**
     * A path counts as local when it is non-empty and the UtilGetter URI check does not treat it
     * as a URL, so null and the empty string are not local.
     */
    public static boolean isLocalFile(String imgPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgPath}, null, changeQuickRedirect, true, 1261, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(imgPath) && !UtilGetter.getUriUtil().isUrl(imgPath);
    }
    @Override
    public void onClick(View v) {
        // Every exit path, including the early returns, is paired with an onClickEventExit call.
        NBSActionInstrumentation.onClickEventEnter(v);

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1240, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if(v.getId() == R.id.image_pager_check_layout){
            //当前未选中时选中，否则取消选中
            boolean isChecked = checkedIcon.getVisibility() != VISIBLE && uncheckedIcon.getVisibility() == VISIBLE;
            //通知外面选择事件
            if(refreshListener != null){
                refreshListener.onMediaChecked(currentMedia, isChecked);
            }
        } else if(v.getId() == R.id.image_pager_complete){
            //点击完成按钮
            if(refreshListener != null){
                // With nothing selected, completing first reports the current media as checked, so
                // completing from the preview selects the page being viewed.
                if(selectedImages.size() == 0){
                    refreshListener.onMediaChecked(currentMedia, true);
                }
                refreshListener.onComplete();
            }
        } else if(v.getId() == R.id.image_pager_delete){
            // The confirmation dialog is built only when this second PatchProxy check does not
            // report the call as supported.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
                DialogParam<CharSequence> param = new DialogParam<>();
                param.title = UtilGetter.getAppUtil().getStringById(R.string.image_pager_want_delete);
                param.buttonTexts = new String[]{UtilGetter.getAppUtil().getStringById(R.string.cancel), UtilGetter.getAppUtil().getStringById(R.string.delete_picture)};
                DialogWindowStyle windowStyle = new DialogWindowStyle();
                windowStyle.gravity = 0;
                DialogCommand command = DialogCommand.create()
                        .setTag("titleContentLeftAndRightTwoBtnType")
                        .setParam(param)
                        .setWindowStyle(windowStyle) //设置弹窗在屏幕中的位置
                        .setCallBack(new DialogCallBack() {
                            @Override
                            public void callback(DialogCallBackEntity entity) {
                                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1265, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only callback position 1002 deletes anything. The current item
                                // is read when the dialog answers, not when it opened.
                                if(entity.getPosition() == 1002 && viewPager != null && images != null && viewPager.getCurrentItem() < images.size()) {
                                    //点击删除按钮的情况下
                                    int choosePosition = viewPager.getCurrentItem();
                                    if(choosePosition >= 0 && choosePosition < images.size()){
                                        // The listener receives the remaining items and the
                                        // removed index; deleting index 1 of [a, b, c] sends [a,
                                        // c] and 1. This view's own list stays unchanged until the
                                        // host sets new media.
                                        List<MediaVo> restimages = new ArrayList<>();
                                        for(int i = 0; i < images.size(); i ++){
                                            if(i != choosePosition){
                                                restimages.add(images.get(i));
                                            }
                                        }
                                        if(refreshListener != null){
                                            refreshListener.onMediaDeleted(restimages, choosePosition);
                                        }
                                    }
                                }
                            }
                        });
                // The dialog is shown through the activity's support fragment manager, which is
                // why context must be a BaseActivity.
                command.show(((BaseActivity) context).getSupportFragmentManager());
            }
        } else if(v.getId() == R.id.image_pager_item_photoview){
            // Image taps arrive here with the photo view as source. They dismiss only in
            // REVIEW_MODE and only when a dismiss listener is set.
            if(mode.equals("REVIEW_MODE") && dismissListener != null){
                dismissListener.onDismiss();
            }
        } else if(v.getId() == R.id.choose_text) {
            // A tap while already on the first page does nothing. Otherwise the current page
            // becomes the first page, the button is greyed out, and the page is reported as
            // checked.
            if (firstPageIndex == viewPager.getCurrentItem()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            firstPageIndex = viewPager.getCurrentItem();
            updateFirstPageButton();
            if(refreshListener != null){
                refreshListener.onMediaChecked(currentMedia, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels video downloads still queued through DownloadVideoUtil once this view is
        // detached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        DownloadVideoUtil.cancelPendingJobs();
    }

    /**
     * positionOffset grows from 0 to 1 as page position+1 slides in. With position 2, an offset of
     * 0.3 pauses page 2 and an offset of 0.6 pauses page 3; at 0.2 or below and at 0.8 or above no
     * page is paused.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 1254, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(pageChangeListener != null){
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // 滑动偏移在0.2 - 0.8范围内时暂停对应页的视频
        VideoCacheView stopView = null, prepareView = null;
        if(positionOffset >= 0.5 && positionOffset < 0.8){
            stopView = videoCacheViews.get(position + 1);
            prepareView = videoCacheViews.get(position);
        }
        if(positionOffset > 0.2 && positionOffset < 0.5){
            prepareView = videoCacheViews.get(position + 1);
            stopView = videoCacheViews.get(position);
        }
        if(stopView != null){
            ZZVideoPlayer video = (ZZVideoPlayer)stopView.getView().findViewById(R.id.video_player_view);
            // Only a player that is playing or buffering is touched. Its current position is
            // stored in the VideoCacheView before the player is released.
            if(video != null && (video.isPlaying() || video.isBuffering())){
                video.pause();
                stopView.setPosition(video.getCurrentPosition());
                video.releasePlayer();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every exit path is paired with an onPageSelectedExit call, as in onClick.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);

        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1255, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // setMediaVos also calls this method directly, and with an empty list it passes -1; this
        // check returns before that index is used.
        if (UtilGetter.getCollectionUtil().isEmpty(images)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        currentMedia = images.get(position);
        updatePageIndicator(position);

        PreviewLegoTrace.trace("pageImageBrowse", "topBigPhotoSlide");
        updateFirstPageButton();
        if(pageChangeListener != null){
            pageChangeListener.onPageSelected(position);
        }
        // Types other than 0 and 1, such as 3, leave the bars as the previous page left them.
        switch (currentMedia.getType()) {
            case 0:
                // Showing the bar and then reapplying the mode brings back the buttons that a
                // video page hid.
                bottomMenuLayout.setVisibility(VISIBLE);
                updateModeViews();
                break;
            case 1:
                //视频页隐藏底部栏
                bottomMenuLayout.setVisibility(GONE);
                editButton.setVisibility(GONE);
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(pageChangeListener != null){
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Receives a call when an image is tapped in REVIEW_MODE.
     */
    public interface PageDismissLister{

        void onDismiss();
    }

    /**
     * Host callbacks. This view reports these events but never changes images or selectedImages
     * itself; the host answers with setMedia, setData or setSelectedChange.
     */
    public interface IMediaRefresh {
        void onMediaChecked(MediaVo imagePath, boolean isSelected);

        void onComplete();

        void onMediaClicked(MediaVo mediaPath, int position);

        void onMediaDeleted(List<MediaVo> mediaVos, int position);
    }

    @NBSInstrumented
    public class MediaPagerAdapter extends PagerAdapter implements View.OnClickListener {
        /**
         * The adapter's own static handle for its PatchProxy checks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The adapter's own copy of the list. getCount reads this copy while instantiateItem reads
         * the outer images field, so the two must hold the same items in the same order.
         */
        public List<MediaVo> mediaVos;
        public View.OnClickListener clickListener;
        /**
         * Offset copied from setInitVideoPosition and applied after playback starts.
         */
        public long initVideoPosition;
        /**
         * True until firstPosition is first bound as a video page. If firstPosition holds an
         * image, it stays true and has no effect.
         */
        public boolean firstLoad = true;
        public int firstPosition;

        @Override
        public boolean isViewFromObject(View view, Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, o}, this, changeQuickRedirect, false, 1274, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // instantiateItem returns the page view itself as the key, so the view and the key are
            // compared directly.
            return view.equals(o);
        }

        public void setClickListener(View.OnClickListener listener) {

            clickListener = listener;
        }

        public MediaPagerAdapter() {
        }

        /**
         * Copies the items into its own list, notifies the pager, and then clears refreshPages.
         * getItemPosition has already used the matching entries during notifyDataSetChanged, and
         * any that matched no page are dropped.
         */
        private void setMediaVos(List<MediaVo> mediaVos) {
            if (PatchProxy.proxy(new Object[]{mediaVos}, this, changeQuickRedirect, false, 1277, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.mediaVos == null) {
                this.mediaVos = new ArrayList<>();
            } else {
                this.mediaVos.clear();
            }
            if (mediaVos != null) {
                this.mediaVos.addAll(mediaVos);
            }
            notifyDataSetChanged();
            if (getOuter().refreshPages != null) {
                getOuter().refreshPages.clear();
            }
            // This re-runs the selection logic for the pager's current page so currentMedia, the
            // title and the bottom bar match the new data, even though the pager may not fire
            // onPageSelected itself.
            getOuter().onPageSelected(Math.min(getOuter().viewPager.getCurrentItem(), getCount() - 1));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 1268, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            View itemView = null;
            MediaVo mediaVo = images.get(position);
            String description = UtilGetter.getCollectionUtil().getItem(mediaDescriptions, position);
            switch (mediaVo.getType()){
                case 0:
                    itemView = inflater.inflate(R.layout.image_pager_item, container, false);
                    bindItem(itemView, mediaVo, description, position);
                    break;
                case 1:
                    itemView = inflater.inflate(R.layout.video_pager_item, container, false);
                    bindVideoItem(itemView, mediaVo, position);
                    break;
                case 3:
                    //以图片方式展示，并附带创建时间信息
                    itemView = inflater.inflate(R.layout.image_pager_item, container, false);
                    // Type-3 content is a PicInfoVo. Its pic is wrapped in a temporary type-0
                    // MediaVo so that bindItem loads it like any other image.
                    PicInfoVo mixtureInfoVo = (PicInfoVo) mediaVo.getContent();
                    MediaVo mixImageVo = new MediaVo(0, mixtureInfoVo.pic);
                    bindItem(itemView, mixImageVo, description, position);
                    bindMixtureItem(itemView, mixtureInfoVo, position);
                    break;
            }

            if (itemView != null) {
                itemView.setTag(position);
            }
            ((ViewPager) container).addView(itemView, 0);
            return itemView;
        }

        /**
         * Binds one image page: resolves the path, wires taps and an optional long press, and
         * loads the image through a Fresco controller. The controller's listener drives the
         * progress wheel, the zoom matrix and the description text.
         */
        public final void bindItem(View rootView, MediaVo mediaVo, String description, int position){
            if (PatchProxy.proxy(new Object[]{rootView, mediaVo, description, new Integer(position)}, this, changeQuickRedirect, false, 1272, new Class[]{View.class, MediaVo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            String imagePath = (String)mediaVo.getContent();
            if (isLocalFile(imagePath)) {
                imagePath = "file://" + imagePath;
            }

            final ZZTextView imgDescription = (ZZTextView)rootView.findViewById(R.id.image_pager_item_description);
            // Cleared and hidden on every bind, because a page view may be bound again and must
            // not show stale text.
            imgDescription.setText("");
            imgDescription.setVisibility(GONE);

            final ExcellentDraweeView imageView = (ExcellentDraweeView) rootView.findViewById(R.id.image_pager_item_photoview);
            // Taps on the photo and taps on the view around it both forward to clickListener with
            // the photo view. The outer onClick matches that view by its id.
            imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1287, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if(clickListener != null) {
                        clickListener.onClick(imageView);
                    }
                }
            });
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1288, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if(clickListener != null) {
                        clickListener.onClick(imageView);
                    }
                }
            });
            final ProgressWheel progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
            if (isLocalFile(imagePath)) {
                progressWheel.setVisibility(GONE);
            } else {
                //仅仅远端的图片才需要显示进度条
                progressWheel.setVisibility(VISIBLE);
                // Remote images start the wheel at zero, and the hierarchy's progress drawable
                // advances it as bytes arrive.
                progressWheel.setProgress(0);
                progressWheel.setText("0%");
            }
            // Read with Java precedence as (state -1 and REVIEW_MODE) or state 1. State 0 never
            // adds long press, and state -1 in EDIT_MODE does not either.
            if(longPressState == -1 && "REVIEW_MODE".equals(mode) || longPressState == 1 ) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1289, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            boolean booleanValue = (Boolean) result.result;
                            NBSActionInstrumentation.onLongClickEventExit();
                            return booleanValue;
                        }
                        if (imageLongClickListener != null) {
                            // position is captured from instantiateItem, so the listener receives
                            // the page index rather than the media.
                            imageLongClickListener.onImageLongClick(position);
                        }

                        NBSActionInstrumentation.onLongClickEventExit();
                        return true;
                    }
                });
            }
            // Intermediate and final images turn the zoom matrix on and pass the decoded size to
            // update. Failures hide the wheel and turn the matrix off, so the failure image is
            // shown without zoom.
            BaseControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1295, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    progressWheel.setVisibility(GONE);
                    imageView.setEnableDraweeMatrix(false);
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo}, this, changeQuickRedirect, false, 1296, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImageInfo info = (ImageInfo) imageInfo;
                    if (!PatchProxy.proxy(new Object[]{id, info}, this, changeQuickRedirect, false, 1291, new Class[]{String.class, ImageInfo.class}, Void.TYPE).isSupported) {
                        imageView.setEnableDraweeMatrix(true);
                        if (null != info) {
                            imageView.update(info.getWidth(), info.getHeight());
                        }
                    }
                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 1297, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ImageInfo info = (ImageInfo) imageInfo;
                    if (!PatchProxy.proxy(new Object[]{id, info, animatable}, this, changeQuickRedirect, false, 1290, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        progressWheel.setVisibility(GONE);
                        imageView.setEnableDraweeMatrix(true);
                        if (null != info) {
                            imageView.update(info.getWidth(), info.getHeight());
                            // The description appears only after a final image with known size
                            // information, so it never sits under a failed load.
                            if(description != null){
                                imgDescription.setText(description);
                                imgDescription.setVisibility(VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1292, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    progressWheel.setVisibility(GONE);
                    imageView.setEnableDraweeMatrix(false);
                }

                @Override
                public void onRelease(String id) {
                    if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 1293, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }

                @Override
                public void onSubmit(String id, Object throwable) {
                    if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 1294, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }

            };
            Uri uri = Uri.parse(imagePath);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            // ResizeOptions caps decoding at 800 by 800, so large photos are downsampled before
            // display.
            builder.setResizeOptions(new ResizeOptions(800, 800));
            ImageRequest request = builder.build();
            AbstractDraweeController controller = null;
            if (UriUtil.isLocalFileUri(uri)){
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                controllerBuilder.setControllerListener(controllerListener);
                controllerBuilder.setTapToRetryEnabled(false);
                controllerBuilder.setOldController(imageView.getController());
                controller = controllerBuilder.build();
            } else {
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                controllerBuilder.setControllerListener(controllerListener);
                controllerBuilder.setTapToRetryEnabled(false);
                controllerBuilder.setOldController(imageView.getController());
                controller = controllerBuilder.build();
            }
            GenericDraweeHierarchyBuilder hierarchyBuilder =
                    new GenericDraweeHierarchyBuilder(getResources());
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // The failure drawable is stretched with FIT_XY, while a loaded image uses FIT_CENTER.
            Drawable failureDrawable = context.getResources().getDrawable(R.drawable.publish_fail);
            ScalingUtils.ScaleType failScaleType = ScalingUtils.ScaleType.FIT_XY;
            hierarchyBuilder.setFailureImage(failureDrawable, failScaleType);
            // Fresco reports progress as a drawable level from 0 to 10000. It is mapped to a 0 to
            // 360 degree sweep and a whole percent, so level 2500 gives 90 degrees and '25%'.
            hierarchyBuilder.setProgressBarImage(new ProgressBarDrawable() {
                @Override
                public boolean onLevelChange(int level) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 1298, new Class[]{Integer.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    progressWheel.setProgress((int) ((level / 10000.0) * 360));
                    progressWheel.setText(level / 100 + "%");
                    return true;
                }
            });

            GenericDraweeHierarchy holder = hierarchyBuilder.build();
            // An OutOfMemoryError while setting the controller or hierarchy is caught and followed
            // by a collection request, so the error does not propagate out of instantiateItem.
            try {
                imageView.setController(controller);
                imageView.setHierarchy(holder);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                System.gc();
                System.runFinalization(); // 清理对象
                System.gc();
            }
        }

        /**
         * Registers the page in videoCacheViews before anything else, because loadVideo and
         * onPageScrolled find the page only through that map.
         */
        private void bindVideoItem(View rootView, MediaVo mediaVo, int position){
            if (PatchProxy.proxy(new Object[]{rootView, mediaVo, new Integer(position)}, this, changeQuickRedirect, false, 1269, new Class[]{View.class, MediaVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VideoCacheView cacheView = new VideoCacheView(rootView);
            cacheView.setMediaVo(mediaVo);
            videoCacheViews.put(position, cacheView);
            final VideoVo videoVo = (VideoVo)mediaVo.getContent();
            //播放器
            final ZZVideoPlayer video = rootView.findViewById(R.id.video_player_view);
            //转圈view
            final ProgressWheel progressWheel = rootView.findViewById(R.id.progress_wheel);
            final TextView errorTip = rootView.findViewById(R.id.error_tip);
            final SimpleDraweeView picView = rootView.findViewById(R.id.bg_first_pic);
            final ImageView playIcon = rootView.findViewById(R.id.play_icon);
            int picHeight = 0, picWidth = 0;
            // The preview fills the display width and follows the video's aspect ratio. A
            // 1080-wide display and a 720 by 1280 video give a height of 1080 * 1280 / 720 = 1920;
            // a zero width or height gives a square.
            if(videoVo.getWidth() != 0 && videoVo.getHeight() != 0){
                //高宽有值的情况下，将宽度置为屏幕的宽度，高度按照比例放大
                picWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
                picHeight = (int)(0F + 1.0F * picWidth * videoVo.getHeight() / videoVo.getWidth());
            } else {
                //宽高没有值，以正方形处理
                picWidth = picHeight = UtilGetter.getDeviceUtil().getDisplayWidth();
            }
            ViewGroup.LayoutParams picParams = picView.getLayoutParams();
            picParams.width = picWidth;
            picParams.height = picHeight;
            picView.setLayoutParams(picParams);
            // The player gets the same height as the placeholder, so the swap from picture to
            // player keeps the page layout.
            video.setContainerHeight(picHeight);

            // An existing local file plays directly with no download. Otherwise the thumbnail and
            // play icon show until a tap or the first-load rule calls loadVideo.
            if(!TextUtils.isEmpty(videoVo.getVideoLocalPath()) && isLocalFile(videoVo.getVideoLocalPath())
                    && new File(videoVo.getVideoLocalPath()).exists()){
                //有本地路径，进入本地播放
                progressWheel.setVisibility(GONE);
                video.setVisibility(VISIBLE);
                errorTip.setVisibility(GONE);

                picView.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                // Only the first bind of firstPosition starts playing; later binds, including
                // rebinds of the same page, only prepare the player.
                if(position == firstPosition && firstLoad){
                    setupVideoPlayer(progressWheel, video, videoVo.getVideoLocalPath(), position, videoVo, true);
                    firstLoad = false;
                } else {
                    setupVideoPlayer(progressWheel, video, videoVo.getVideoLocalPath(), position, videoVo, false);
                }
            } else {
                String bgPicUrl = videoVo.getPicUrl();
                // The thumbnail URL sized to 800 and the local thumbnail path are both given to
                // the image helper.
                bgPicUrl = UIImageUtils.getUrlWithSize(bgPicUrl, 800);
                UIImageUtils.setImageRequests(picView, videoVo.getPicLocalPath(), bgPicUrl);
                //无本地路径，看不到播放界面
                picView.setVisibility(VISIBLE);
                progressWheel.setVisibility(GONE);
                video.setVisibility(GONE);
                errorTip.setVisibility(GONE);
                playIcon.setVisibility(VISIBLE);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1282, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        playIcon.setVisibility(GONE);
                        progressWheel.setVisibility(VISIBLE);
                        progressWheel.setProgress(0);
                        progressWheel.setText("0%");
                        // Passes needPlay true, so playback starts as soon as the download
                        // succeeds.
                        loadVideo(position, true);
                        PreviewLegoTrace.trace("pageVideoPre", "centerStartClick");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                //首次加载的初始页直接开始下载播放
                if(position == firstPosition && firstLoad){
                    playIcon.setVisibility(GONE);
                    progressWheel.setVisibility(VISIBLE);
                    progressWheel.setProgress(0);
                    progressWheel.setText("0%");
                    loadVideo(position, true);
                    firstLoad = false;
                }
            }
        }

        /**
         * Fills the creation-time overlay from the PicInfoVo's fromLocal flag and time string, on
         * top of the image page bindItem has just bound.
         */
        private void bindMixtureItem(View rootView, PicInfoVo mixtureInfoVo, int position){
            if (PatchProxy.proxy(new Object[]{rootView, mixtureInfoVo, new Integer(position)}, this, changeQuickRedirect, false, 1273, new Class[]{View.class, PicInfoVo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            DeerInfoDetailMediaCreateTimeController timeController = new DeerInfoDetailMediaCreateTimeController();
            timeController.init(rootView);
            timeController.initCreateTimeLayout(mixtureInfoVo.fromLocal, mixtureInfoVo.createTimeStr);
        }

        @Override
        public int getItemPosition(Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 1276, new Class[]{Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int tag = (int) ((View)object).getTag();
            if(tag >= 0 && refreshPages != null && refreshPages.contains(tag)){
                // The cast to Integer selects remove(Object) instead of remove(int index); without
                // it, tag 3 would remove the fourth entry instead of the value 3.
                refreshPages.remove((Integer)tag);
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Looks up the page by position and returns quietly when the entry, its view or its media
         * is missing. Otherwise it queues a download whose listener drives the page's thumbnail,
         * wheel, player and error text; needPlay is passed on to setupVideoPlayer on success.
         */
        public final void loadVideo(int position, boolean needPlay){
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(needPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1270, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            VideoCacheView cacheView = videoCacheViews.get(position);
            if(cacheView == null){
                return;
            }
            View rootView = cacheView.getView();
            MediaVo mediaVo = cacheView.getMediaVo();
            if(rootView == null || mediaVo == null){
                return;
            }
            final VideoVo videoVo = (VideoVo)mediaVo.getContent();
            //播放器
            final ZZVideoPlayer video = rootView.findViewById(R.id.video_player_view);
            //转圈view
            final ProgressWheel progressWheel = rootView.findViewById(R.id.progress_wheel);
            final TextView errorTip = rootView.findViewById(R.id.error_tip);
            final SimpleDraweeView picView = rootView.findViewById(R.id.bg_first_pic);
            final ImageView playIcon = rootView.findViewById(R.id.play_icon);

            WSDownloadConfig.Builder builder = new WSDownloadConfig.Builder(getContext());
            builder.setHttpClient(ZZNetworkManager.getOkHttpClient());
            VideoStorageUtils.getDownloadDir();
            // configBuilder is the same builder object, so the listener set next is part of the
            // config built below.
            WSDownloadConfig.Builder configBuilder = builder;
            builder.setListener(new WSDownloadListener() {
                @Override
                public void start() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1283, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The download start shows the thumbnail with the wheel over it and hides the
                    // player and the play icon until a result arrives.
                    String bgPicUrl = videoVo.getPicUrl();
                    bgPicUrl = UIImageUtils.getUrlWithSize(bgPicUrl, 800);
                    UIImageUtils.setImageRequests(picView, videoVo.getPicLocalPath(), bgPicUrl);
                    picView.setVisibility(VISIBLE);
                    progressWheel.setVisibility(VISIBLE);
                    video.setVisibility(GONE);
                    errorTip.setVisibility(GONE);
                    playIcon.setVisibility(GONE);
                    progressWheel.setProgress(0);
                    progressWheel.setText("0%");
                }

                @Override
                public void onProgress(String url, long totalSize, long progressSize, float progress) {
                    if (PatchProxy.proxy(new Object[]{url, new Long(totalSize), new Long(progressSize), new Float(progress)}, this, changeQuickRedirect, false, 1284, new Class[]{String.class, Long.TYPE, Long.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // progress is handled as a fraction from 0 to 1; 0.42 gives a 151 degree sweep
                    // and '42%'.
                    progressWheel.setProgress((int) (progress * 360));
                    progressWheel.setText((int) (progress * 100) + "%");
                }

                @Override
                public void onResult(@NonNull WSDownloadResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1285, new Class[]{WSDownloadResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    picView.setVisibility(GONE);
                    // Code 0 plays the downloaded file at result.absolutePath; Integer.MIN_VALUE
                    // brings back the thumbnail and play icon; any other code shows the error text
                    // and passes the result to postCatchException.
                    switch (result.code) {
                        case 0:
                            progressWheel.setVisibility(GONE);
                            video.setVisibility(VISIBLE);
                            errorTip.setVisibility(GONE);
                            String playPath = result.absolutePath;
                            setupVideoPlayer(progressWheel, video, playPath, position, videoVo, needPlay);
                            break;
                        case Integer.MIN_VALUE:
                            //恢复为可点击播放的状态
                            picView.setVisibility(VISIBLE);
                            progressWheel.setVisibility(GONE);
                            video.setVisibility(GONE);
                            errorTip.setVisibility(GONE);
                            playIcon.setVisibility(VISIBLE);
                            break;
                        default:
                            //下载失败，展示错误提示
                            errorTip.setVisibility(VISIBLE);
                            errorTip.setText(UtilGetter.getAppUtil().getStringById(R.string.video_delete_tip));
                            progressWheel.setVisibility(GONE);
                            video.setVisibility(GONE);
                            UtilGetter.getAndroidUtil().postCatchException("LocalMediaPager", result.toString());
                            break;
                    }
                }
            });
            WSDownloadConfig config = configBuilder.build();
            // Without a network the download is not queued and the error text shows. A Crouton is
            // added only for firstPosition and only when context is an Activity.
            if(UtilGetter.getDeviceUtil().isNetworkAvailable()){
                DownloadVideoUtil.enqueueDownload(videoVo.getVideoUrl(), config);
            } else {
                errorTip.setVisibility(VISIBLE);
                errorTip.setText(UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip));
                progressWheel.setVisibility(GONE);
                video.setVisibility(GONE);
                picView.setVisibility(GONE);
                if(context instanceof Activity && position == firstPosition){
                    Crouton.showText((Activity)context, UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip), Style.PRIMARY);
                }
            }
        }

        /**
         * Attaches a new BigImageController on every call, then sets its preview, height and the
         * play path, and starts playback only when needPlay is true. Both direct local playback
         * and a finished download come through here.
         */
        public final void setupVideoPlayer(ProgressWheel progressWheel, ZZVideoPlayer video, String playPath, int position, VideoVo videoVo, boolean needPlay){
            if (PatchProxy.proxy(new Object[]{progressWheel, video, playPath, new Integer(position), videoVo, new Byte(needPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1271, new Class[]{ProgressWheel.class, ZZVideoPlayer.class, String.class, Integer.TYPE, VideoVo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            progressWheel.setVisibility(GONE);
            video.setVisibility(VISIBLE);

            BigImageController imageController = new BigImageController(getContext());
            imageController.setSmallScreenRunnable(new Runnable() {
                public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    if (this.inspect != null) {
                        this.inspect.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1286, new Class[0], Void.TYPE).isSupported) {
                        if (this.inspect != null) {
                            this.inspect.sufRunMethod();
                        }
                        return;
                    }
                    // The back click goes through the view, so whatever setOnBackClickListener
                    // installed runs.
                    if(backButton != null) {
                        backButton.performClick();
                    }
                    if (this.inspect != null) {
                        this.inspect.sufRunMethod();
                    }
                }
            });
            imageController.setInitUi(videoVo.getRecordTime());
            imageController.loadPreviewImage(videoVo.getPicLocalPath(), videoVo.getPicUrl());
            video.setController(imageController);
            video.url = playPath;
            int dynamicHeight = 0;
            // Same height rule as in bindVideoItem, so the controller's preview matches the
            // placeholder sized there.
            if(videoVo.getWidth() != 0 && videoVo.getHeight() != 0){
                //高宽有值的情况下，将宽度置为屏幕的宽度，高度按照比例放大
                dynamicHeight = (int)(0F + 1.0F * UtilGetter.getDeviceUtil().getDisplayWidth() * videoVo.getHeight() / videoVo.getWidth());
            } else {
                //宽高没有值，以正方形处理
                dynamicHeight = UtilGetter.getDeviceUtil().getDisplayWidth();
            }
            imageController.setPreImageHeight(dynamicHeight);
            if(needPlay){
                video.start();
                // The offset is applied after start, and only when it is above zero.
                if(initVideoPosition > 0){
                    imageController.setLastPosition((int)initVideoPosition);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; the videoCacheViews entry for the position
            // stays until another bind of that position replaces it.
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 1266, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Counts the adapter's own copy, so a fresh outer list has no effect on the pager
            // until setMediaVos has copied it.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1267, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if(mediaVos != null){
                return mediaVos.size();
            } else {
                return 0;
            }
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across a saved instance state.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1275, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if(clickListener != null){
                clickListener.onClick(view);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Gives the adapter's methods an explicit reference to the enclosing pager, used in
         * setMediaVos to reach refreshPages, viewPager and onPageSelected.
         */
        private LocalMediaPager getOuter(){

            return LocalMediaPager.this;
        }
    }
}
