/*
 * Renders a poster from a ConstraintLayout template. setUserIcon and drawBitmapAtOffset place the
 * header and QR images into views reached through viewHolder. saveToFile then snapshots the
 * laid-out template with createPosterBitmap and writes the snapshot with
 * BitmapUtil.saveBitmapToFile. The images must be set before saveToFile, because the snapshot is
 * taken only at save time.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 海报模版
 */
@NBSInstrumented
public class PersonalShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 海报模版layout
     */
    public ConstraintLayout posterLayout;

    /**
     * 元素容器
     */
    public ViewHolder viewHolder;


    /**
     * 将Bitmap保存至本地
     *
     * @param path 保存路径
     * @return 是否保存成功
     */
    @Override
    public boolean saveToFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2060, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The success flag is whatever BitmapUtil.saveBitmapToFile returns for the new snapshot.
        return BitmapUtil.saveBitmapToFile(path, createPosterBitmap());
    }


    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2061, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setUserIcon's callers elsewhere, there is no null check here; the bitmap goes to
        // viewHolder as given.
        viewHolder.setImage(R.id.img_personal_share_layout_poster_qrcode_pic, bitmap);
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2058, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        viewHolder.setImage(R.id.img_personal_share_layout_poster_header, bitmap);
    }

    /**
     * @return 海报模版的Bitmap
     */
    public Bitmap createPosterBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2059, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // UNSPECIFIED lets the layout be measured at its own content size.
        this.posterLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A view draws only within the bounds set by layout, so the measured size is applied from
        // the origin before the cache is built.
        this.posterLayout.layout(0, 0, this.posterLayout.getMeasuredWidth(), this.posterLayout.getMeasuredHeight());
        this.posterLayout.setDrawingCacheEnabled(true);
        this.posterLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.posterLayout.buildDrawingCache();
        Bitmap getCache = this.posterLayout.getDrawingCache();
        Bitmap result = null;
        // When no drawing cache can be built, the layout is drawn straight into a new 375x667 dp
        // ARGB_8888 bitmap. That size is fixed and ignores the measured one.
        if (getCache == null) {
            result = Bitmap.createBitmap(UtilGetter.getDimensionUtil().dp2px(375.0f), UtilGetter.getDimensionUtil().dp2px(667.0f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            this.posterLayout.draw(canvas);
        } else {
            result = Bitmap.createBitmap(getCache);
        }
        // The cache is switched off and its bitmap handed to recycleBitmap; the caller receives
        // result.
        this.posterLayout.setDrawingCacheEnabled(false);
        recycleBitmap(getCache);
        return result;
    }
}
