/*
 * Feeds a RecyclerView with category cards that repeat without end: the item count is reported as
 * Integer.MAX_VALUE and each position wraps onto the list by modulo. Card width, image size and
 * end margin are scaled from the display width once, in the constructor. Each card gets those
 * sizes when it binds, and then its category image and optional description are filled in.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.List;

public class FeatureGuideAdapter extends RecyclerView.Adapter<FeatureGuideAdapter.IdleGoodViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held by reference, not copied, and may be null, which getItemCount treats as empty.
     */
    private final List<NewFeatureGuideDialog.NewFeatureGuideCateVo> cateVos;

    private int itemSize;
    private int imgSize;
    private int marginEnd;

    public FeatureGuideAdapter(List<NewFeatureGuideDialog.NewFeatureGuideCateVo> cateVos) {
        this.cateVos = cateVos;
        // Sizes follow a 375-unit design width. On a 1080 px display, itemSize = 1080*105/375 =
        // 302.4 → 302, imgSize = 230.4 → 230 and marginEnd = 17.28 → 17, truncated by the int
        // cast.
        itemSize = (int) (UtilExport.DEVICE.getDisplayWidth() * 105 / 375F);
        imgSize = (int) (UtilExport.DEVICE.getDisplayWidth() * 80 / 375F);
        marginEnd = (int) (UtilExport.DEVICE.getDisplayWidth() * 6 / 375F);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null or empty list keeps onBindViewHolder from running, where position
        // % cateVos.size() would divide by zero. Otherwise the huge count makes the list appear
        // endless.
        return cateVos == null || cateVos.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public IdleGoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11143, new Class[]{ViewGroup.class, Integer.TYPE}, IdleGoodViewHolder.class);
        if (result.isSupported) {
            return (IdleGoodViewHolder) result.result;
        }
        return new IdleGoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_feature_guide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IdleGoodViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11144, new Class[]{IdleGoodViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the virtual position onto the real list: with 3 categories, position 7 maps to 7 %
        // 3 = 1.
        final NewFeatureGuideDialog.NewFeatureGuideCateVo cateVo = UtilExport.ARRAY.getItem(cateVos, position % cateVos.size());

        // Replaces the inflated layout's width and end margin with the display-scaled values. The
        // cast expects the item view to carry the RecyclerView's own layout params.
        final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.setMarginEnd(marginEnd);

        final ViewGroup.LayoutParams sdvParams = holder.sdvCate.getLayoutParams();
        sdvParams.width = sdvParams.height = imgSize;

        // 品类图标
        UIImageUtils.setImageUrlNoAutoPlay(holder.sdvCate, UIImageUtils.getUrlWithSize(cateVo.cateImgUrl, 0));
        // 品类描述
        if (!TextUtils.isEmpty(cateVo.cateWantDesc)) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(cateVo.cateWantDesc);
        } else {
            // GONE rather than INVISIBLE, so a card without a description takes no space for it.
            // This branch also resets the visibility a reused holder may still carry.
            holder.tvDesc.setVisibility(View.GONE);
        }

    }


    public static class IdleGoodViewHolder extends RecyclerView.ViewHolder {
        public final ZZSimpleDraweeView sdvCate;
        private final ZZTextView tvDesc;

        public IdleGoodViewHolder(@NonNull View itemView) {
            super(itemView);
            this.sdvCate = itemView.findViewById(R.id.sdv_cate);
            this.tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }


}
