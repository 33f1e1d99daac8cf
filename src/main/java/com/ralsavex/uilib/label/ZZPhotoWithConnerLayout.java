/*
 * Stacks a photo drawee that fills the layout with a small corner label drawee pinned to its
 * bottom-right. Every constructor calls initViews once to build both children. setConnerData then
 * picks one LabInfo through ConvertLabelUtil using defaultPosition. It sizes the corner to
 * connerSize height at the label's aspect ratio and loads its image, or hides the corner when
 * nothing is picked. The picked label stays in connerInfo, and setConnerViewSize needs its aspect
 * ratio to resize the corner later.
 */
package com.ralsavex.uilib.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.labinfo.LabelUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 带角标的图片布局
 */
@Deprecated
public class ZZPhotoWithConnerLayout extends ZZRelativeLayout {

    /**
     * Corner size in pixels, 15dp converted once when the class loads; each instance copies it
     * into connerSize.
     */
    public static final int defaultConnerSize;

    public ZZSimpleDraweeView photoView;
    public ZZSimpleDraweeView connerView;
    /**
     * Set by setConnerData to the picked label, or null when none; while null, setConnerViewSize
     * leaves the corner unchanged.
     */
    public LabInfo connerInfo = null;

    /**
     * Position handed to ConvertLabelUtil when picking the label; changing it only affects the
     * next setConnerData call.
     */
    public int defaultPosition = 1;
    /**
     * Field initializers run after super(...) and before initViews, so the corner view is created
     * at this size.
     */
    public int connerSize = defaultConnerSize;

    static {
        // 结果未使用
        UtilGetter.math().dp2px(12.0F);
        defaultConnerSize = UtilGetter.math().dp2px(15.0F);
    }

    /**
     * Builds the photo and corner views without XML attributes.
     */
    public ZZPhotoWithConnerLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public ZZPhotoWithConnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public ZZPhotoWithConnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The photo is added before the corner, and RelativeLayout draws later children on top, so the
     * corner overlaps the photo.
     */
    public final void initViews(Context context, AttributeSet attrs, int defStyle) {
        photoView = new ZZSimpleDraweeView(context, attrs, defStyle);
        ViewCompat.setLayerType(photoView, View.LAYER_TYPE_SOFTWARE, null);
        if (photoView.getParent() == null) {
            // With XML attributes the photo takes its layout_* values from them; without, it fills
            // the parent both ways. Margins are zeroed in both cases.
            RelativeLayout.LayoutParams layoutParams = attrs != null ? generateLayoutParams(attrs)
                    : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            addView(photoView, layoutParams);
            GenericDraweeHierarchy hierarchy;
            // An existing hierarchy is kept and only its scale type changed; otherwise a default
            // one is built. FIT_CENTER shows the whole photo inside the bounds.
            if (photoView.getHierarchy() != null) {
                hierarchy = photoView.getHierarchy();
            } else {
                hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
                photoView.setHierarchy(hierarchy);
            }
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            photoView.setVisibility(View.VISIBLE);
        }

        connerView = new ZZSimpleDraweeView(context);

        ViewGroup.LayoutParams connerViewLayoutParams = connerView.getLayoutParams();
        if (connerViewLayoutParams == null) {
            connerViewLayoutParams = new RelativeLayout.LayoutParams(connerSize, connerSize);
            connerView.setLayoutParams(connerViewLayoutParams);
        } else {
            connerViewLayoutParams.height = connerViewLayoutParams.width = connerSize;
        }

        ((RelativeLayout.LayoutParams) connerViewLayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) connerViewLayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // No params argument is passed, so the square params set on the view above, with the
        // bottom-right rules, are used.
        addView(connerView);
    }

    private void setConnerData(List<LabInfo> labArr) {
        LabInfo labInfo = ConvertLabelUtil.getFirstLabInfoForHeightDetermined(labArr, defaultPosition);
        if (labInfo != null) {
            connerInfo = labInfo;

            ViewGroup.LayoutParams layoutParams = connerView.getLayoutParams();
            layoutParams.height = connerSize;
            // Width keeps the label's aspect ratio at connerSize height: a 60x30 label with
            // connerSize 45 gives a width of 90. With a height of 0 or less the width keeps its
            // previous value.
            if (labInfo.getHeight() > 0) {
                layoutParams.width = (int) (labInfo.getWidth() * 1.0F / labInfo.getHeight() * connerSize);
            }

            LabelUtil.loadLabelImage(connerView, labInfo.getLabelImage());
            connerView.setVisibility(VISIBLE);
        } else {
            connerInfo = null;
            connerView.setVisibility(GONE);
        }
    }

    public int getConnerViewDefaultSize() {
        return connerSize;
    }

    /**
     * Resizes the corner to the given height and a width scaled by connerInfo's aspect ratio, e.g.
     * height 30 on a 40x20 label gives width 60. It does nothing without params, connerInfo or a
     * nonzero label height.
     */
    public void setConnerViewSize(int height) {
        if (connerView == null || connerView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = connerView.getLayoutParams();

        if (connerInfo == null) {
            return;
        }
        int width = connerInfo.getWidth();
        int oHeight = connerInfo.getHeight();
        if (oHeight == 0) {
            return;
        }
        layoutParams.height = height;
        layoutParams.width = (int) (height * (1.0f * width / oHeight));
        connerView.setLayoutParams(layoutParams);
    }

    public ZZSimpleDraweeView getmPhotoView() {
        return photoView;
    }

    public ZZSimpleDraweeView getmConnerView() {
        return connerView;
    }

    public int getmDefaultPosition() {
        return defaultPosition;
    }

    public void setmDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }
}
