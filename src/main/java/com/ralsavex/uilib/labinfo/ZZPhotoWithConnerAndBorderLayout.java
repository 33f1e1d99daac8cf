/*
 * Adds a corner image and a border image around the inherited photo and sizes the photo from the
 * layout's own size. initViews adds the corner image before the inherited views and the border
 * image after them, both hidden and filling the layout. Whenever the size changes, onSizeChanged
 * calls updateCornerLayout. That method scales photoView to ratioScale/ratioBase of the width and
 * height, with rounding and parity matching. It sets right and bottom margins of one eighth of the
 * width on connerView and centerView, then posts a layout request for the photo.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * Description: 照片可自适应布局内的高度宽度
 */
public class ZZPhotoWithConnerAndBorderLayout extends ZZLabelWithPhotoLayout {
    /**
     * Patch hook read by PatchProxy; when a patch handles the call, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    public ZZSimpleDraweeView cornerPhoto;
    public ZZSimpleDraweeView borderPhoto;
    //照片宽高为布局宽高的 ratioScale / ratioBase
    public int ratioBase = 41;
    /**
     * ratioBase is a divisor in updateCornerLayout, so it must not be 0.
     */
    public int ratioScale = 30;

    public ZZPhotoWithConnerAndBorderLayout(Context context) {
        super(context);
    }

    public ZZPhotoWithConnerAndBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZPhotoWithConnerAndBorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 11998, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        // The call order sets the child order. By default a ViewGroup draws children in the order
        // they were added, so the corner image sits under the inherited views and the border image
        // over them.
        initCornerView(context, attrs, defStyleAttr);
        super.initViews(context, attrs, defStyleAttr);
        initBorderView(context, attrs, defStyleAttr);
    }

    /**
      * Description: 初始化角标图片
      */
    protected void initCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 11999, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        cornerPhoto = new ZZSimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(cornerPhoto, layoutParams);
        
        // Only a view with no hierarchy yet gets one; FIT_CENTER fits the whole image inside the
        // view while keeping its aspect ratio.
        if(cornerPhoto.getHierarchy() == null){
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            GenericDraweeHierarchy hierarchy = builder.build();
            cornerPhoto.setHierarchy(hierarchy);
        }
        // Starts hidden, and nothing in this class makes it visible.
        cornerPhoto.setVisibility(View.GONE);
    }
    
    /**
      * Description: 初始化边框图片
      */
    protected void initBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 12000, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        
        borderPhoto = new ZZSimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(borderPhoto, layoutParams);
        
        if(borderPhoto.getHierarchy() == null){
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            GenericDraweeHierarchy hierarchy = builder.build();
            borderPhoto.setHierarchy(hierarchy);
        }
        borderPhoto.setVisibility(View.GONE);
    }
    
    /**
     * Description: 按布局宽高更新照片尺寸及角标、中心图片的边距
     */
    public final void updateCornerLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        // One eighth of the width, rounded half up: width 100 gives 12, plus 1 for the remainder
        // of 4, so 13.
        int margin = getWidth()/8 + (getWidth() % 8 >= 4 ? 1 : 0);

        // A zero width or height gives a 0x0 photo and zero margins.
        int usableWidth = getWidth() * ratioScale;
        int usableHeight = getHeight() * ratioScale;
        
        int halfBase = ratioBase / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView.getLayoutParams();

        //四舍五入取整
        int width = usableWidth / ratioBase + (usableWidth % ratioBase > halfBase ? 1 : 0);
        int topH = usableHeight / ratioBase + (usableHeight % ratioBase > halfBase ? 1 : 0);

        layoutParams.width = width;
        layoutParams.height = topH;

        // The photo size is given the layout's parity by dropping 1 when they differ, so the
        // leftover space is even and splits into two equal whole pixels. For 100 wide, 73 is
        // lowered to 72, leaving 28, split 14 and 14; for 101, 74 is lowered to 73.
        if (getWidth() % 2 == 0) {
            layoutParams.width = layoutParams.width % 2 != 0 ? layoutParams.width - 1 : layoutParams.width;
        } else {
            layoutParams.width = layoutParams.width % 2 == 0 ? layoutParams.width - 1 : layoutParams.width;
        }

        if (getHeight() % 2 == 0) {
            layoutParams.height = layoutParams.height % 2 != 0 ? layoutParams.height - 1 : layoutParams.height;
        } else {
            layoutParams.height = layoutParams.height % 2 == 0 ? layoutParams.height - 1 : layoutParams.height;
        }

        ViewGroup.MarginLayoutParams layoutTopParams = (ViewGroup.MarginLayoutParams) connerView.getLayoutParams();
        layoutTopParams.setMargins(0, 0, margin, margin);

        ViewGroup.MarginLayoutParams layoutBotParams = (ViewGroup.MarginLayoutParams) centerView.getLayoutParams();
        layoutBotParams.setMargins(0, 0, margin, margin);
        
        photoView.setLayoutParams(layoutParams);
        connerView.setLayoutParams(layoutTopParams);
        centerView.setLayoutParams(layoutBotParams);
        // The photo is made visible each time the sizes are recomputed.
        photoView.setVisibility(View.VISIBLE);
        // The new params are set from inside onSizeChanged, during a layout pass; posting
        // requestLayout queues a fresh pass after the current one ends, so the new sizes take
        // effect.
        post(new Runnable() {
            @Override
            public void run() {
                photoView.requestLayout();
            }
        });
    }

    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 12002, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after super so the inherited handling comes first; getWidth and getHeight already
        // return the new w and h at this point.
        updateCornerLayout();
    }
}
