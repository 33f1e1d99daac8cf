/*
 * Shows a full-screen, swipeable pager of images and videos, with a header holding a back button
 * and a row of category tabs. Callers hand in a media list through setMedia or
 * setMediaAndPosition; getConvertMediaVos turns each image's content into a URL string, the inner
 * adapter copies the list, and onPageSelected then runs for initialPosition. The adapter inflates
 * an image or a video layout by MediaVo type and tags each page with its position. Tabs cover runs
 * of consecutive pages, and onTabChanged and updateTabSelection convert between a tab index and a
 * page index by summing image counts. Call setMode, setLuxuryTabVo and setFirstPosition before
 * setting media, because the selection and binding code reads them. Every method first calls
 * PatchProxy.proxy, and when the result reports isSupported it returns that result instead of
 * running its own body.
 */
package com.ralsavex.base.preview.luxury;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.StringHelper;
import preview.load.DownloadClickListener;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.logger.Logger;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo;
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.base.preview.VideoCacheView;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * 角标样式的media pager
 *
 */
@NBSInstrumented
public class LuxuryLocalMediaPager extends FrameLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener, LuxuryTabView.OnTabChangedListener {

    /**
     * Passed to every PatchProxy.proxy call in the outer class; the static methods pass a null
     * receiver and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated and wired only in the two-argument constructor; setImagePosition and
     * setTransparentHeader check it for null before use.
     */
    public HackyViewPager viewPager;

    public MediaPagerAdapterV2 adapter;

    /**
     * The list last handed to setMedia or setMediaAndPosition, kept by reference;
     * getConvertMediaVos rewrites its image items in place. instantiateItem reads pages from this
     * list, while getCount counts the adapter's own copy, which holds the same items in the same
     * order after adapter.setMedia.
     */
    public List<MediaVo> media;

    /**
     * Compared with mode strings such as "REVIEW_MODE" through mode.equals in onClick and
     * updateBackButtonVisibility, so it must be non-null before a photo is clicked or an image
     * page is selected.
     */
    public String mode;

    /**
     * Index of the selected page; only updateTabSelection writes it, and onTabChanged compares
     * against it to skip a jump to the page already shown.
     */
    public int currentPosition;

    /**
     * When true, setTransparentHeader drops the pager's BELOW rule so the pages lie under the
     * header instead of starting below it.
     */
    public boolean transparentHeader;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public PageDismissLister dismissListener;

    public IImageLongClickListener imageLongClickListener;

    public LayoutInflater inflater;

    public ZZImageView backButton;

    public LuxuryTabView tabView;

    /**
     * Ordered categories, each covering a run of consecutive pages; bindImage measures a run with
     * imgList.size(), while the tab code measures it with getImageCount().
     */
    public List<LuxuryTabItemVo> tabVos;

    public MediaVo currentMedia = null;

    /**
     * Hidden by setHeadBarVisible while the current photo is zoomed and shown again at scale 1.
     */
    public ConstraintLayout headLayout;

    public int screenWidth, screenHeight;

    /**
     * 支持长按
     */
    public int supportLongPress = -1; //-1: 视模式而定 1：支持 0：不支持

    /**
     * Pages to rebuild on the next notifyDataSetChanged; getItemPosition removes each entry as it
     * matches a live page, and adapter.setMedia clears whatever is left after its notify.
     */
    public List<Integer> refreshPositions;

    /**
     * Looked up by page position when a page is built; a missing entry gives a null description
     * for that page.
     */
    public List<String> mediaDescriptions;

    // 视频的cache实体
    public final WeakHashMap<Integer, VideoCacheView> itemViewCache = new WeakHashMap<Integer, VideoCacheView>();

    /**
     * Called from onClick when the photo view is clicked in REVIEW_MODE or REVIEW_ONLY_MEDIA_MODE.
     */
    public interface PageDismissLister {
        void onDismiss();
    }

    /**
     * Static route to the private setHeadBarVisible, used by the adapter's setPrimaryItem.
     */
    public static void setHeadBarVisibleOf(LuxuryLocalMediaPager pager, boolean visible) {
        if (PatchProxy.proxy(new Object[]{pager, new Byte(visible ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect,
                true, 1735, new Class[]{LuxuryLocalMediaPager.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        pager.setHeadBarVisible(visible);
    }

    public static boolean isLocalPath(String imageUrl) {
        PatchProxyResult accessProxy = PatchProxy.proxy(new Object[]{imageUrl},
                null, changeQuickRedirect,
                true, 1736, new Class[]{String.class},
                Boolean.TYPE);
        if (accessProxy.isSupported) {
            return (boolean) accessProxy.result;
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageUrl},
                null, changeQuickRedirect,
                true, 1734, new Class[]{String.class},
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return !TextUtils.isEmpty(imageUrl) && !UtilGetter.getUriUtil().isUrl(imageUrl);
    }

    /**
     * Inner adapter; it reads the outer pager's inflater, media, tabVos, mode, descriptions and
     * video cache directly, so it only works inside this pager.
     */
    @NBSInstrumented
    public class MediaPagerAdapterV2 extends PagerAdapter implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * The adapter's own list object, reused across calls to setMedia so ViewPager always
         * counts the same instance.
         */
        public List<MediaVo> media;

        @Override
        public int getCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 1738, new Class[0],
                    Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // A null list counts as zero pages.
            return media == null ? 0 : media.size();
        }

        /**
         * 设置图片.
         *
         * @param mediaList 图片
         */
        private void setMedia(final List<MediaVo> mediaList) {
            // Refills the adapter's list, tells ViewPager the data changed, then drops leftover
            // refresh requests and reports initialPosition as selected. The refresh list is
            // cleared only after notifyDataSetChanged, because getItemPosition consumes it during
            // that call.
            if (PatchProxy.proxy(new Object[]{mediaList}, this,
                    changeQuickRedirect, false, 1746, new Class[]{List.class},
                    Void.TYPE).isSupported) {
                return;
            }
            if (media == null) {
                media = new ArrayList<>();
            } else {
                media.clear();
            }
            // A null argument leaves the adapter with an empty list and zero pages.
            if (mediaList != null) {
                media.addAll(mediaList);
            }
            notifyDataSetChanged();
            if (refreshPositions != null) {
                refreshPositions.clear();
            }
            // Calls the pager's own listener directly, so currentMedia, the tab selection and the
            // outside listener reflect initialPosition; this call does not move viewPager to that
            // item.
            getPager().onPageSelected(initialPosition);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds one page: type 0 inflates the image layout and binds it through bindImage,
            // type 1 inflates the video layout and binds it through bindVideo.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, position},
                    this,
                    changeQuickRedirect, false, 1740,
                    new Class[]{ViewGroup.class, int.class},
                    Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }

            // inflate view
            View layout = null;
            // Reads from the outer media list, which must hold at least position plus one items.
            final MediaVo mediaVo = LuxuryLocalMediaPager.this.media.get(position);
            // Gets the description at this index, or null when the description list is shorter.
            final String description = UtilGetter.getCollectionUtil().getItem(mediaDescriptions, position);
            switch (mediaVo.getType()) {
                case 0:
                    layout = inflater.inflate(R.layout.luxury_image_pager_item, container, false);
                    bindImage(layout,mediaVo,description,position);
                    break;
                case 1:
                    layout = inflater.inflate(R.layout.video_play_while_download_pager_item, container, false);
                    bindVideo(layout,mediaVo,position);
                    break;
                default:
                    break;
            }

            if (layout != null) {
                // set tag
                layout.setTag(position);

            }
            // Index 0 puts the new page first among the container's children; the view itself is
            // returned as the page key, matching isViewFromObject.
            container.addView(layout, 0);
            return layout;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuilds a page once per request: a page whose tag is in refreshPositions gets
            // POSITION_NONE, so ViewPager destroys and re-creates it, and its entry is removed.
            // With refreshPositions = [2], the page tagged 2 is rebuilt on the next notify and the
            // list ends empty; other pages fall through to the default result, which keeps them.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object},
                    this,
                    changeQuickRedirect, false, 1745,
                    new Class[]{Object.class},
                    Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            View itemView = (View) object;
            int indexTag = (int) itemView.getTag();
            if (indexTag >= 0 && null != refreshPositions && refreshPositions.contains(indexTag)) {
                refreshPositions.remove((Integer) indexTag);
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Runs when ViewPager drops a page, whether it scrolled out of range or
            // getItemPosition returned POSITION_NONE.
            if (PatchProxy.proxy(new Object[]{container, position, object}, this,
                    changeQuickRedirect, false, 1737,
                    new Class[]{ViewGroup.class, int.class, Object.class},
                    Void.TYPE).isSupported) {
                return;
            }
            container.removeView((View) object);
            // A video page's player goes with its page; the page is built anew, with a new player,
            // when it comes back.
            PlayerView playerView = ((View) object).findViewById(R.id.video_player_view);
            if (playerView != null && playerView.getPlayer() != null) {
                playerView.getPlayer().release();
            }
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            // ViewPager calls this for the current page; on an image page the header is shown only
            // at a zoom scale of exactly 1f. Video pages have no such view, so the header keeps
            // its state.
            if (PatchProxy.proxy(new Object[]{container, position, object}, this,
                    changeQuickRedirect, false, 1739,
                    new Class[]{ViewGroup.class, int.class, Object.class},
                    Void.TYPE).isSupported) {
                return;
            }
            View itemView = (View) object;
            ExcellentDraweeView drawee = itemView.findViewById(R.id.image_pager_item_photoview);
            if (drawee != null) {
                setHeadBarVisibleOf(LuxuryLocalMediaPager.this, drawee.getScale() == 1f);
            }
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, object},
                    this,
                    changeQuickRedirect, false, 1743,
                    new Class[]{View.class, Object.class},
                    Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Pages are keyed by their own view, so a page matches only the view instantiateItem
            // returned.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returning null means ViewPager stores no adapter state, and restoreState ignores
         * whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(@NonNull View container) {

        }

        @Override
        public void finishUpdate(@NonNull View container) {

        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this,
                    changeQuickRedirect, false, 1744,
                    new Class[]{View.class},
                    Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * Set by setFirstPosition; chooses the page that setMedia reports as selected and the only
         * video that may start playing on its own. Defaults to 0.
         */
        public int initialPosition;

        public OnClickListener clickListener;

        public void setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Cleared by the first bindVideo call, so at most one video bind in the adapter's life can
         * start playing on its own.
         */
        public boolean firstBind = true;

        private void bindImage(View binderView,MediaVo mediaVo,String description,int position) {
            // Finds the tab that owns this page and the page's index inside it, then fills the
            // caption, the original-image button, the listeners and the Fresco request for the
            // photo.
            if (PatchProxy.proxy(new Object[]{binderView, mediaVo, description, position},
                    this, changeQuickRedirect, false,
                    1742,
                    new Class[]{View.class, MediaVo.class, String.class, int.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // Requires tabVos to be set; with no tabs set, this iterator call fails.
            Iterator<LuxuryTabItemVo> iterator = tabVos.iterator();

            int currentPosition = position;

            LuxuryTabItemVo tabVo = null;
            // Subtracts each tab's size until the index fits inside one. With tabs of 3 and 4
            // images, position 5 becomes 5 − 3 = 2 < 4, so the second tab at local index 2, shown
            // as "name  3/4". A position beyond every tab leaves tabVo null and the caption unset.
            while (iterator.hasNext()) {
                LuxuryTabItemVo vo = iterator.next();
                if (currentPosition < vo.imgList.size()) {
                    tabVo = vo;
                    break;
                }
                currentPosition -= vo.imgList.size();
            }

            // media description
            ZZTextView descriptionView = binderView.findViewById(R.id.image_pager_item_description);
            // Starts each page with an empty, hidden description; the text itself is handed to
            // PhotoControllerListener below.
            descriptionView.setText("");
            descriptionView.setVisibility(GONE);

            // image source
            ZZTextView sourceView = binderView.findViewById(R.id.image_source);
            final LuxuryTabItemVo targetVo = tabVo;
            if (targetVo != null) {
                String categoryName = targetVo.name;
                String sourceStr = categoryName + "  " + (currentPosition + 1) + "/" + targetVo.imgList.size();
                sourceView.setText(sourceStr);
            }

            // get media url
            String photoUrl = (String) mediaVo.getContent();
            //如果是本地地址 需要加"file://"
            if (isLocalPath(photoUrl)) {
                photoUrl = StringHelper.concatTwo("file://", photoUrl);
            }
            // check if original item is allowed to load.
            final ExcellentDraweeView photoView = (ExcellentDraweeView) binderView.findViewById(R.id.image_pager_item_photoview);
            final TextView originalLoadBtn = binderView.findViewById(R.id.bt_load_original_image);
            // The stripped URL is used both for the cache lookup and as the full-quality source
            // for the original-image button.
            String url = UIImageUtils.stripSizeParams(photoUrl);
            Uri uri = Uri.parse(url);
            // check if image cache exists.
            boolean cachedImageExists = Fresco.getImagePipeline().isInBitmapMemoryCache(uri) | (!UtilExport.STRING.isNullOrEmpty(UIImageUtils.getCachedFilePath(uri), true));
            if (cachedImageExists) {
                // Stores the stripped URL in the item, so later binds of this page load the cached
                // full-quality source directly.
                mediaVo.setContent(url);
                photoUrl = url;
            }
            // The button appears only when the tab allows full-quality loading and nothing is
            // cached yet; its listener gets the adapter, the button, the URI, the item, the URL
            // and the photo view.
            if (targetVo != null && targetVo.isOriginalLoadable() && !cachedImageExists) {
                originalLoadBtn.setVisibility(VISIBLE);
                originalLoadBtn.setOnClickListener(new DownloadClickListener(
                        LuxuryLocalMediaPager.MediaPagerAdapterV2.this,
                        originalLoadBtn,
                        uri,
                        mediaVo,
                        url,
                        photoView));
            } else {
                originalLoadBtn.setVisibility(GONE);
            }
            // bind listeners
            photoView.setOnPhotoTapListener(new PhotoTapListener(this, photoView));
            photoView.setOnViewTapListener(new ViewTapListener(this, photoView));
            photoView.setOnScaleChangeListener(new PhotoScaleChangeListener(this, photoView));
            final ProgressWheel wheel = binderView.findViewById(R.id.progress_wheel);
            // Local files load with no progress wheel; remote images reset it to 0% before
            // loading.
            if (isLocalPath(photoUrl)) {
                wheel.setVisibility(GONE);
            } else {
                wheel.setVisibility(VISIBLE);
                wheel.setProgress(0);
                wheel.setText("0%");
            }
            // Long press is on when supportLongPress is 1, or when it is -1 and mode is
            // REVIEW_MODE, or always in REVIEW_ONLY_MEDIA_MODE. Since every page is freshly
            // inflated, leaving it unset here is enough to keep it off.
            if ((supportLongPress == -1 && "REVIEW_MODE".equals(mode)) || supportLongPress == 1 || "REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
                photoView.setOnLongClickListener(new PhotoLongClickListener(this, position));
            }


            PhotoControllerListener mySubControllerListener = new PhotoControllerListener(
                    this, wheel, photoView, description, descriptionView, sourceView);

            ZLog.logFormat("LuxuryLocalMediaPager bindImageData isCache=%s url=%s", cachedImageExists, photoUrl);
            Uri photoUri = Uri.parse(photoUrl);
            ImageRequest request;
            // A cached image is requested at full size; an uncached one is decoded down to fit
            // within 1440 × 1440 pixels.
            if (cachedImageExists) {
                request = ImageRequestBuilder
                        .newBuilderWithSource(photoUri)
                        .build();
            } else {
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(photoUri);
                requestBuilder.setResizeOptions(new ResizeOptions(1440, 1440));
                request = requestBuilder.build();
            }
            AbstractDraweeController controller;
            if (UriUtil.isLocalFileUri(photoUri)) {
                // setOldController lets Fresco reuse the view's previous controller, and
                // tap-to-retry is off so a failed load stays on the failure image.
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                controllerBuilder.setControllerListener(mySubControllerListener);
                controllerBuilder.setTapToRetryEnabled(false);
                controllerBuilder.setOldController(photoView.getController());
                controller = controllerBuilder.build();
            } else {
                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                controllerBuilder.setControllerListener(mySubControllerListener);
                controllerBuilder.setTapToRetryEnabled(false);
                controllerBuilder.setOldController(photoView.getController());
                controller = controllerBuilder.build();
            }
            // The photo is fitted inside the view, the failure image is stretched to fill it, and
            // WheelProgressDrawable receives the load progress for the wheel.
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            Drawable failureDrawable = UtilGetter.getAppUtil().getDrawable(R.drawable.publish_fail);
            ScalingUtils.ScaleType failureScaleType = ScalingUtils.ScaleType.FIT_XY;
            hierarchyBuilder.setFailureImage(failureDrawable, failureScaleType);
            hierarchyBuilder.setProgressBarImage(new WheelProgressDrawable(this, wheel));
            GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();
            // If setting the controller or hierarchy runs out of memory, the page stays without
            // its image and a garbage collection is requested instead of crashing.
            try {
                photoView.setController(controller);
                photoView.setHierarchy(hierarchy);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                System.runFinalization();
                System.gc();
            }


        }


        /**
         * 初始化视频
         *
         * @param binderView view
         * @param mediaVo    data
         * @param position   index
         */
        private void bindVideo(@NonNull final View binderView,
                                      @NonNull final MediaVo mediaVo,
                                      @NonNull final int position) {
            // Records the page in itemViewCache under its position and hands the video data, the
            // auto-play flag and the back button to LuxuryLocalMediaPagerV2VideoDataHelper.
            if (PatchProxy.proxy(new Object[]{binderView, mediaVo, position},
                    this, changeQuickRedirect, false,
                    1741,
                    new Class[]{View.class, MediaVo.class, int.class},
                    Void.TYPE).isSupported) {
                return;
            }
            VideoCacheView itemView = new VideoCacheView(binderView);
            itemView.setMediaVo(mediaVo);
            itemViewCache.put(position, itemView);
            VideoVo videoVo = (VideoVo) mediaVo.getContent();
            // Auto-play needs both conditions. With initialPosition 2, a first video bound at page
            // 2 plays on its own; if a video at page 1 is bound first, firstBind is already false
            // when page 2 binds, so neither plays on its own.
            boolean autoPlay = (position == initialPosition) && (firstBind);
            firstBind = false;
            new LuxuryLocalMediaPagerV2VideoDataHelper(binderView,videoVo,autoPlay,backButton);
        }

        /**
         * Gives the adapter's helpers a handle on the enclosing pager.
         */
        LuxuryLocalMediaPager getPager() {
            return LuxuryLocalMediaPager.this;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1733,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The pages still held go with the pager, so their players are released as destroyItem
        // releases a page's.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            PlayerView playerView = viewPager.getChildAt(i).findViewById(R.id.video_player_view);
            if (playerView != null && playerView.getPlayer() != null) {
                playerView.getPlayer().release();
            }
        }
    }

    public LuxuryLocalMediaPager(Context context) {
        this(context, null);
    }


    public LuxuryLocalMediaPager(Context context, AttributeSet attrs) {
        // Inflates the pager layout into this view, attaches the adapter with this view as
        // page-change and click listener, then looks up the header, back button and tab view and
        // styles the tabs.
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.luxury_local_image_pager, this);
        viewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        viewPager.setOnPageChangeListener(this);
        adapter = new MediaPagerAdapterV2();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        adapter.setClickListener(this);
        if (transparentHeader) {
            if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager
                        .getLayoutParams();
                params.addRule(RelativeLayout.BELOW, 0);
            }
        }
        headLayout = (ConstraintLayout) findViewById(R.id.image_pager_headlayout);
        headLayout.setOnClickListener(this);
        backButton = (ZZImageView) findViewById(R.id.back_btn);
        tabView = (LuxuryTabView) findViewById(R.id.tab_view);
        // Unselected tabs use white at alpha 0x80, which is 128 of 255 or about half opacity; the
        // selected tab is solid white.
        int unSelColor = Color.parseColor("#80FFFFFF");
        int selColor = Color.WHITE;
        tabView.setTextColor(selColor, unSelColor);
        tabView.setTextSize(16,16);
        tabView.setBold(false);
        // Tab padding is 12 dp converted to pixels for the current screen.
        tabView.setTabPadding(UtilGetter.getMathUtil().dp2px(12));
        tabView.seTabChangedListener(this);
        // The utility returns width at index 0 and height at index 1.
        int[] size = UtilGetter.getDeviceUtil().getDisplayWidthAndHeight();
        screenWidth = size[0];
        screenHeight = size[1];
    }

    public LuxuryLocalMediaPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Dismisses the preview only for clicks on the photo view while mode is one of the two
        // review modes; other clicks are just tracked.
        if (PatchProxy.proxy(new Object[]{v}, this,
                changeQuickRedirect, false, 1715,
                new Class[]{View.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int viewId = v.getId();
        if (viewId == R.id.image_pager_item_photoview) {
            if (mode.equals("REVIEW_MODE")
                    || mode.equals("REVIEW_ONLY_MEDIA_MODE")) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onTabChanged(View view, int position) {
        // Turns a tab index into the first page of that tab by summing the image counts of the
        // tabs before it. With counts [3, 4, 2], tab 2 gives 7; an index above the tab count is
        // clamped, so 5 gives 9, which setImagePosition ignores because it is not below the list
        // size.
        if (PatchProxy.proxy(new Object[]{view, position},
                this, changeQuickRedirect, false,
                1732,
                new Class[]{View.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (tabVos == null) {
            return;
        }
        //limit position
        int maxPosition = Math.min(tabVos.size(), position);
        int index = 0;
        int selectPosition = 0;
        while (index < maxPosition) {
            selectPosition += tabVos.get(index).getImageCount();
            index++;
        }
        // Skips the jump when the tab's first page is already the current page.
        if (selectPosition != currentPosition) {
            setImagePosition(selectPosition);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state is only forwarded to the outside listener.
        if (PatchProxy.proxy(new Object[]{state}, this,
                changeQuickRedirect, false, 1730,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pauses a video while a swipe is in progress. position is the left page and
        // positionOffset runs from 0 to 1 toward position + 1: for 0.2 < offset < 0.5 the left
        // page's video is paused, and for 0.5 ≤ offset < 0.8 the right page's video is paused.
        // Offsets outside these ranges change nothing.
        if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels},
                this, changeQuickRedirect, false,
                1728,
                new Class[]{int.class, float.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        VideoCacheView itemView = null;
        VideoCacheView lastView = null;
        if (positionOffset >= 0.5 && positionOffset < 0.8) {
            lastView = itemViewCache.get(position + 1);
            itemView = itemViewCache.get(position);
        }
        if (positionOffset > 0.2 && positionOffset < 0.5) {
            itemView = itemViewCache.get(position + 1);
            lastView = itemViewCache.get(position);
        }

        if (lastView != null) {
            //stop
            PlayerView mExoPlayerView = lastView.getView().findViewById(R.id.video_player_view);
            // Only a SimpleExoPlayer is handled; any other player, or none, leaves the page alone.
            if (null != mExoPlayerView && mExoPlayerView.getPlayer() instanceof SimpleExoPlayer) {
                SimpleExoPlayer mediaPlayer = (SimpleExoPlayer) mExoPlayerView.getPlayer();
                if (null != mediaPlayer) {
                    boolean isPlaying = mediaPlayer.isPlaying();
                    if (isPlaying) {
                        mediaPlayer
                                .setPlayWhenReady(false);
                    }
                    // 记录video状态
                    long videoTime = mediaPlayer.getCurrentPosition();
                    lastView.setPosition(videoTime);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every return path calls onPageSelectedExit so the NBSActionInstrumentation enter and
        // exit calls stay paired. An empty or null list ends here, before media.get is reached.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (PatchProxy.proxy(new Object[]{position},
                this, changeQuickRedirect, false,
                1729,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        if (UtilGetter.getCollectionUtil().isEmpty(media)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // Updates currentMedia and the tabs, sends a "pageImageBrowse" trace, and forwards the
        // event; on image pages it also rechecks the back button, which needs mode to be set.
        currentMedia = media.get(position);
        updateTabSelection(position);
        String pageImageBrowseParams = "topBigPhotoSlide";
        PreviewLegoTrace.trace("pageImageBrowse", pageImageBrowseParams);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (currentMedia.getType() == 0) {
            updateBackButtonVisibility();
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * set first position
     *
     * @param position
     */
    public void setFirstPosition(final int position) {
        // Only stores the index on the adapter; it takes effect on the next setMedia and the next
        // video bind, so call it before setting media.
        if (PatchProxy.proxy(new Object[]{position}, this,
                changeQuickRedirect, false, 1713,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        adapter.initialPosition = position;
    }

    public void setLuxuryTabVo(List<LuxuryTabItemVo> tabVo) {
        // The tabs are stored in any case, but the tab bar is shown only when there are two or
        // more categories; zero or one hides it.
        if (PatchProxy.proxy(new Object[]{tabVo}, this,
                changeQuickRedirect, false, 1712,
                new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.tabVos = tabVo;
        if (UtilGetter.getCollectionUtil().getSize(tabVo) > 1) {
            tabView.setTabItems(tabVo);
            tabView.setVisibility(VISIBLE);
        } else {
            tabView.setVisibility(GONE);
        }

    }

    /**
     * set media.
     *
     * @param totalMedia
     * @param targetMedia
     * @param index
     */
    public void setMediaAndPosition(final List<MediaVo> totalMedia,
                                    final List<MediaVo> targetMedia, final int index) {
        // Stores totalMedia by reference and pushes its converted items to the adapter, which
        // rebuilds its pages and reports initialPosition as selected.
        if (PatchProxy.proxy(new Object[]
                        {totalMedia, targetMedia, index}, this,
                changeQuickRedirect, false, 1718,
                new Class[]{List.class, List.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (totalMedia != null) {
            for (int i = 0; i < totalMedia.size(); i++) {
                MediaVo imageVo = totalMedia.get(i);
                if (imageVo != null && imageVo.getType() == 0) {
                    break;
                }
            }
        }
        media = totalMedia;
        if (adapter != null) {
            adapter.setMedia(getConvertMediaVos());
        }
    }

    /**
     * set current media.
     *
     * @param mediaList
     */
    public void setMedia(List<MediaVo> mediaList) {
        // Same path as setMediaAndPosition: store the list, convert image content to URLs, and
        // refill the adapter.
        if (PatchProxy.proxy(new Object[]{mediaList}, this,
                changeQuickRedirect, false, 1719,
                new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        Logger.debug("asdf", "LocalImagePager setImages arg[1]");
        if (mediaList != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                MediaVo imageVo = mediaList.get(i);
                if (imageVo != null && imageVo.getType() == 0) {
                    break;
                }
            }
        }
        media = mediaList;
        if (adapter != null) {
            adapter.setMedia(getConvertMediaVos());
        }
    }

    /**
     * 设置media描述
     */
    public void setMediaDescription(List<String> descriptions) {
        // Read only when a page is built, so set it before the media or request a page refresh
        // afterwards.
        mediaDescriptions = descriptions;
    }

    /**
     * 把图片url中的 /tiny/ 替换为 /big/
     *
     * @return
     */
    private List<MediaVo> getConvertMediaVos() {
        // A null media list returns null, which adapter.setMedia turns into an empty page list.
        // Otherwise the result is a new list holding the same MediaVo objects in the same order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false,
                1726,
                new Class[0],
                List.class);
        if (proxy.isSupported) {
            return (List<MediaVo>) proxy.result;
        }
        if (media == null) {
            return null;
        }
        ArrayList<MediaVo> convertMediaVo = new ArrayList<MediaVo>();
        // Rewrites content in place, so the caller's MediaVo objects change too: a picture's content
        // (a string, or the url of the LuxuryImageData the web page handed in) becomes its url string.
        // Only URLs are rewritten: "…/tiny/a.jpg" becomes "…/big/a.jpg". Local paths are left alone.
        for (MediaVo mediaVo : media) {
            if (mediaVo.getType() == 0) {
                String url = mediaVo.getContent() instanceof LuxuryImageData ? ((LuxuryImageData) mediaVo.getContent()).getUrl() : (String) mediaVo.getContent();
                TextUtils.isEmpty(url);
                if (UtilGetter.getUriUtil().isUrl(url)) {
                    url = url.replace("/tiny/", "/big/");
                }
                mediaVo.setContent(url);
            }
            convertMediaVo.add(mediaVo);
        }
        return convertMediaVo;
    }

    /**
     * 得到当前所有的 ImageVO
     *
     * @return 当前前所有的 ImageVO 列表
     */
    public List<MediaVo> getImages() {
        // Returns the stored list itself, with image content already converted to URL strings.
        return media;
    }

    /**
     * set support long press
     *
     * @param support
     */
    public void setSupportLongPress(boolean support) {
        // Replaces the default -1 with 1 or 0; bindImage reads it when each page is built, so
        // pages already shown keep their current setting.
        this.supportLongPress = support ? 1 : 0;
    }

    public void setImagePosition(int position) {
        // Negative or out-of-range positions are ignored. The jump happens without animation, and
        // the tab selection is updated here directly as well.
        if (PatchProxy.proxy(new Object[]{position}, this,
                changeQuickRedirect, false, 1717,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == null || position < 0) {
            return;
        }
        if (media != null && media.size() > position) {
            currentMedia = media.get(position);
            viewPager.setCurrentItem(position, false);
            updateTabSelection(position);
        }

    }

    /**
     * set image long press listener
     *
     * @param lsn long press listener
     */
    public void setImageLongClickListener(IImageLongClickListener lsn) {
        this.imageLongClickListener = lsn;
    }

    /**
     * set on back listener.
     *
     * @param lsn
     */
    public void setOnBackClickListener(OnClickListener lsn) {
        if (PatchProxy.proxy(new Object[]{lsn}, this,
                changeQuickRedirect, false, 1716,
                new Class[]{OnClickListener.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (lsn != null) {
            // A null listener is ignored, so the back button keeps its previous listener.
            backButton.setOnClickListener(lsn);
        }


    }

    public final void updateBackButtonVisibility() {
        // Taken together, the conditions hide the back button only when mode equals
        // "REVIEW_ONLY_MEDIA_MODE"; no mode shows it again. A null mode throws at the first equals
        // call.
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1722,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (!mode.equals("SELECT_MODE")
                && !mode.equals("DELETE_MODE")
                && !mode.equals("EDIT_MODE")
                && !mode.equals("REVIEW_MODE")
                && !mode.equals("COVER_EDIT_MODE")
                && "REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * set pager mode
     *
     * @param mode string pager mode
     */
    public void setMode(final String mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this,
                changeQuickRedirect, false, 1720,
                new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The mode is stored before the back-button check that reads it.
        this.mode = mode;
        updateBackButtonVisibility();
    }

    public void setTransparentHeader(final boolean transparent) {
        // Acts only when the pager sits in a RelativeLayout: a BELOW anchor of 0 removes the rule
        // so the pages extend under the header, otherwise the pages are anchored below the header.
        // requestLayout applies the change.
        if (PatchProxy.proxy(new Object[]{new Byte(transparent ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1721,
                new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.transparentHeader = transparent;
        if (viewPager != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            if (transparent) {
                params.addRule(RelativeLayout.BELOW, 0);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
            }
            viewPager.requestLayout();
        }
    }

    /**
     * set page selected listener
     *
     * @param pageChangeListener listener to set
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private void setHeadBarVisible(boolean visible) {
        // Changes visibility only when it differs from the requested state; hiding uses GONE, so
        // the header gives up its layout space.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1727,
                new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (headLayout == null) {
            return;
        }
        if (visible && headLayout.getVisibility() != View.VISIBLE) {
            headLayout.setVisibility(View.VISIBLE);
        } else if (!visible && headLayout.getVisibility() != View.GONE) {
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * set page dismiss listener
     *
     * @param dismissListener
     */
    public void setOnDismissListener(PageDismissLister dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * @param playPosotion video position
     */
    public void setInitVideoPosition(final long playPosotion) {
        if (PatchProxy.proxy(new Object[]{playPosotion}, this,
                changeQuickRedirect, false, 1714,
                new Class[]{long.class},
                Void.TYPE).isSupported) {
            return;
        }
        MediaPagerAdapterV2 currentAdapter = adapter;
        if (!PatchProxy.proxy(new Object[]{currentAdapter, playPosotion}, null,
                changeQuickRedirect, true, 1748,
                new Class[]{MediaPagerAdapterV2.class, long.class},
                Void.TYPE).isSupported) {
            Objects.requireNonNull(currentAdapter);
        }
    }

    public void setRefreshPage(List<Integer> positions) {
        // Replaces any earlier request instead of adding to it; a null list leaves no page marked.
        // The marks are used at the next notifyDataSetChanged.
        if (PatchProxy.proxy(new Object[]{positions}, this,
                changeQuickRedirect, false, 1724,
                new Class[]{List.class},
                Void.TYPE).isSupported) {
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

    public void setRefreshPage(int position) {
        // Replaces any earlier request with this single position.
        if (PatchProxy.proxy(new Object[]{position}, this,
                changeQuickRedirect, false, 1723,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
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
     * Returns the live cache map, not a copy.
     */
    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return itemViewCache;
    }

    /**
     * 更新Tab选中状态
     * @param position 选择的图片position
     */
    public final void updateTabSelection(int position) {
        // Always records the position, then selects the first tab whose running image total
        // exceeds it. With counts [3, 4, 2], position 6 checks 3 > 6 (no) and then 7 > 6 (yes), so
        // tab 1 is selected; a position at or past the total selects no tab.
        if (PatchProxy.proxy(new Object[]{position}, this,
                changeQuickRedirect, false, 1731,
                new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        currentPosition = position;
        if (tabView == null || tabView.getTabCount() <= 0 || tabVos == null) {
            return;
        }
        int index = 0;
        int hasSelectImageCount = 0;
        for (LuxuryTabItemVo tabVo : tabVos) {
            int target = hasSelectImageCount + tabVo.getImageCount();
            if (target > position) {
                tabView.setSelectTab(index);
                break;
            }
            hasSelectImageCount += tabVo.getImageCount();
            index++;
        }
    }
}
