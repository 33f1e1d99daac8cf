/*
 * Builds an avatar layout from three drawee children: a photo centered in the layout, a corner
 * label pinned bottom-right and a center label over the middle. Constructors call initViews once,
 * and the corner and center views start as connerSize squares. setConnerData later sizes the
 * corner from a label's own width and height and loads its URL, or hides the corner when given
 * null.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 带角标和中心标签的头像布局
 *
 */
public class ZZLabelWithPhotoLayout extends ZZRelativeLayout {

    /**
     * Corner size in pixels, 15dp converted when the class loads; copied into each instance's
     * connerSize.
     */
    public static final int defaultConnerSize;

    public ZZSimpleDraweeView photoView;
    public ZZSimpleDraweeView connerView;
    public ZZSimpleDraweeView centerView;

    /**
     * Already set when initViews runs, since field initializers run right after super(...), so
     * both label views start at this size.
     */
    public int connerSize = defaultConnerSize;

    static {
        // 结果未使用
        UtilGetter.math().dp2px(12.0F);
        defaultConnerSize = UtilGetter.math().dp2px(15.0F);
    }

    public ZZLabelWithPhotoLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public ZZLabelWithPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public ZZLabelWithPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Takes a single LabInfo. Its width and height are halved and treated as dp: a 40x24 label
     * gives a 20dp by 12dp corner, converted to pixels. connerSize plays no part here.
     */
    private void setConnerData(LabInfo labArr) {
        if (labArr != null) {
            String labelImage =  labArr.getLabelUrl();
            ViewGroup.LayoutParams layoutParams = connerView.getLayoutParams();
            layoutParams.height = UtilGetter.math().dp2px(labArr.getHeight() * 1.0f / 2);
            layoutParams.width = UtilGetter.math().dp2px(labArr.getWidth() * 1.0f / 2);
            LabelUtil.loadLabelImage(connerView, labelImage);
            connerView.setVisibility(VISIBLE);
        } else {
            connerView.setVisibility(GONE);
        }
    }

    /**
     * Add order is photo, corner, center; RelativeLayout draws later children above earlier ones.
     */
    public void initViews(Context context, AttributeSet attrs, int defStyle) {
        photoView = new ZZSimpleDraweeView(context,attrs,defStyle);
        // CENTER_IN_PARENT keeps the photo centered when its XML size is smaller than the layout.
        RelativeLayout.LayoutParams layoutParams = attrs == null
                ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : generateLayoutParams(attrs);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(photoView, layoutParams);
        // Only a view without a hierarchy gets FIT_CENTER scaling and the default user
        // placeholder; an existing hierarchy is left as it is.
        if (photoView.getHierarchy() == null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            builder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_user_default));
            GenericDraweeHierarchy hierarchy = builder.build();
            photoView.setHierarchy(hierarchy);
        }


        connerView=new ZZSimpleDraweeView(context);
        // The corner starts as a connerSize square in the bottom-right, overlapping the photo
        // beneath it.
        RelativeLayout.LayoutParams connerViewLayoutParams =  new RelativeLayout.LayoutParams(connerSize, connerSize);
        connerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        connerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(connerView,connerViewLayoutParams);




        centerView=new ZZSimpleDraweeView(context);
        // The center view uses the same square size, centered over the photo and drawn above both
        // other views.
        RelativeLayout.LayoutParams centerViewLayoutParams =  new RelativeLayout.LayoutParams(connerSize, connerSize);
        centerViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerView,centerViewLayoutParams);


    }

      public int getConnerViewDefaultSize() {
        return connerSize;
    }

    public void setConnerViewSize(int height) {
        if (connerView == null || connerView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = connerView.getLayoutParams();
    }

    public ZZSimpleDraweeView getConnerView() {
        return connerView;
    }
}
