/*
 * Fills a poster template's image views and then captures the whole view as a bitmap. templateType
 * decides which group of views drawBitmapAtPoint fills and index picks the view within it.
 * drawBitmapAtOffset sets the QR image and setUserIcon sets the header. saveToFile measures, lays
 * out and snapshots posterView through createPosterBitmap and writes the snapshot with
 * BitmapUtil.saveBitmapToFile. All images must be set before saveToFile, since the snapshot is
 * taken only then, and null bitmaps are ignored by every setter.
 */
package com.ralsavex.base.share.model;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.PosterShareRoundImageView;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 海报V2
 */
public class PosterShareBitmapCreatorV2 extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 海报模版类型
     */
    public int templateType;

    /**
     * 海报容器
     */
    public View posterView;

    /**
     * 用户头像
     */
    public PosterShareRoundImageView headerImage;

    /**
     * 二维码
     */
    public ImageView qrcodeImage;

    /**
     *
     * 一张图
     */
    public PosterShareRoundImageView singleImage;

    /**
     *
     * 两张图
     */
    public PosterShareRoundImageView pairImage0;
    public PosterShareRoundImageView pairImage1;
    public PosterShareRoundImageView pairImage2;
    public PosterShareRoundImageView pairImage3;

    /**
     * 列表图
     */
    public PosterShareRoundImageView listImage0;
    public PosterShareRoundImageView listImage1;
    public PosterShareRoundImageView listImage2;
    public PosterShareRoundImageView listImage3;
    public PosterShareRoundImageView listImage4;
    public PosterShareRoundImageView listImage5;
    public PosterShareRoundImageView listImage6;
    public PosterShareRoundImageView listImage7;
    public PosterShareRoundImageView listImage8;

    /**
     * 九宫格图
     */
    public PosterShareRoundImageView gridImage0;
    public PosterShareRoundImageView gridImage1;
    public PosterShareRoundImageView gridImage2;
    public PosterShareRoundImageView gridImage3;
    public PosterShareRoundImageView gridImage4;
    public PosterShareRoundImageView gridImage5;
    public PosterShareRoundImageView gridImage6;
    public PosterShareRoundImageView gridImage7;
    public PosterShareRoundImageView gridImage8;
    public PosterShareRoundImageView gridImage9;
    public PosterShareRoundImageView gridImage10;
    public PosterShareRoundImageView gridImage11;

    /**
     * Fields of an annotation type are implicitly public static final compile-time constants,
     * which is what lets the switch in drawBitmapAtPoint use them as case labels.
     */
    private @interface POSTER_TYPE {
        /**
         * 单张图
         */
        int SINGLE_PIC = 1;
        /**
         * 双张图
         */
        int VETICAL_PIC = 2;
        /**
         * 列表图
         */
        int HORIZATAL_PIC = 3;
        /**
         * 九宫格图
         */
        int MATCIRX_PIC = 4;
    }

    /**
     * 将Bitmap保存至本地
     *
     * @param path 保存路径
     * @return 是否保存成功
     */
    @Override
    public boolean saveToFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2081, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return BitmapUtil.saveBitmapToFile(path, createPosterBitmap());
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void drawBitmapAtPoint(Bitmap bitmap, int index) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(index)}, this, changeQuickRedirect, false, 2083, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported || bitmap == null) {
            return;
        }

        // templateType picks the group and index picks the view. For templateType 3 and index 4
        // the bitmap goes to listImage4; for templateType 2 and index 5 it is dropped, as it is
        // for any templateType outside 1 to 4.
        switch (templateType) {
            case POSTER_TYPE.SINGLE_PIC:
                // index is not consulted here, so each call replaces the single image.
                singleImage.setImageBitmap(bitmap);
                break;
            case POSTER_TYPE.VETICAL_PIC:
                if (index == 0) {
                    pairImage0.setImageBitmap(bitmap);
                } else if (index == 1) {
                    pairImage1.setImageBitmap(bitmap);
                } else if (index == 2) {
                    pairImage2.setImageBitmap(bitmap);
                } else if (index == 3) {
                    pairImage3.setImageBitmap(bitmap);
                }
                break;
            case POSTER_TYPE.HORIZATAL_PIC:
                if (index == 0) {
                    listImage0.setImageBitmap(bitmap);
                } else if (index == 1) {
                    listImage1.setImageBitmap(bitmap);
                } else if (index == 2) {
                    listImage2.setImageBitmap(bitmap);
                } else if (index == 3) {
                    listImage3.setImageBitmap(bitmap);
                } else if (index == 4) {
                    listImage4.setImageBitmap(bitmap);
                } else if (index == 5) {
                    listImage5.setImageBitmap(bitmap);
                } else if (index == 6) {
                    listImage6.setImageBitmap(bitmap);
                } else if (index == 7) {
                    listImage7.setImageBitmap(bitmap);
                } else if (index == 8) {
                    listImage8.setImageBitmap(bitmap);
                }
                break;
            case POSTER_TYPE.MATCIRX_PIC:
                if (index == 0) {
                    gridImage0.setImageBitmap(bitmap);
                } else if (index == 1) {
                    gridImage1.setImageBitmap(bitmap);
                } else if (index == 2) {
                    gridImage2.setImageBitmap(bitmap);
                } else if (index == 3) {
                    gridImage3.setImageBitmap(bitmap);
                } else if (index == 4) {
                    gridImage4.setImageBitmap(bitmap);
                } else if (index == 5) {
                    gridImage5.setImageBitmap(bitmap);
                } else if (index == 6) {
                    gridImage6.setImageBitmap(bitmap);
                } else if (index == 7) {
                    gridImage7.setImageBitmap(bitmap);
                } else if (index == 8) {
                    gridImage8.setImageBitmap(bitmap);
                } else if (index == 9) {
                    gridImage9.setImageBitmap(bitmap);
                } else if (index == 10) {
                    gridImage10.setImageBitmap(bitmap);
                } else if (index == 11) {
                    gridImage11.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2082, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        qrcodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2084, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        headerImage.setImageBitmap(bitmap);
    }

    /**
     * @return 海报模版的Bitmap
     */
    public Bitmap createPosterBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2080, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // UNSPECIFIED lets posterView measure at its content size; it is then laid out from the
        // origin so it has bounds to draw into the cache.
        this.posterView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.posterView.layout(0, 0, this.posterView.getMeasuredWidth(), this.posterView.getMeasuredHeight());
        this.posterView.setDrawingCacheEnabled(true);
        this.posterView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.posterView.buildDrawingCache();

        Bitmap getCache = this.posterView.getDrawingCache();
        Bitmap result = null;
        // When no drawing cache can be built, the view is drawn straight into a new 375x667 dp
        // ARGB_8888 bitmap, whatever its measured size.
        if (getCache == null) {
            result = Bitmap.createBitmap(UtilGetter.getDimensionUtil().dp2px(375.0f), UtilGetter.getDimensionUtil().dp2px(667.0f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            this.posterView.draw(canvas);
        } else {
            result = Bitmap.createBitmap(getCache);
        }
        // The cache is destroyed and switched off before its bitmap goes to recycleBitmap; result
        // is what the caller receives.
        this.posterView.destroyDrawingCache();
        this.posterView.setDrawingCacheEnabled(false);
        recycleBitmap(getCache);
        return result;
    }
}
