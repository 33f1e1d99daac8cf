/*
 * Builds a horizontal picker of ten colour filters, the first meaning no filter, and sends the
 * chosen filter's bitmap and its mix level to paramsChangeListener as BeautyParams. initItemData
 * fills the parallel name, icon and progress arrays, and it must run before initPickerItems
 * inflates one clickable item per name into pickerContent. A click calls selectItem, which records
 * selectedIndex, highlights that item and calls setPickerEffect. That method restores the slider
 * from itemProgress when seekBarVisible is set and then calls setFilter, which decodes the bitmap
 * for the index and sends it. setItemValue stores a new mix level at selectedIndex and sends it
 * separately.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 滤镜布局
 */
@NBSInstrumented
public class FilterSettingPanel extends BaseSettingPanel {
    /**
     * Static redirect passed to each PatchProxy.proxy guard; a supported result ends the guarded
     * method early, and decodeFilterBitmap then returns the redirect's bitmap.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Display names; index 0 is the no-filter entry, and indices 1..9 match the cases in
     * setFilter.
     */
    public String[] itemNames;
    public int[] itemIconIds;
    public List<TextView> itemTextViews;

    /**
     * 滤镜mix-level滑动条的进度，每个滤镜对应的滑动条进度
     */
    public int[] itemProgress;
    /**
     * When false, selecting a filter neither shows the slider nor restores its progress; it does
     * not stop setFilter from hiding the slider for the no-filter item.
     */
    public boolean seekBarVisible = true;

    public FilterSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Mix levels run 0..10, so the default of 5 set in initItemData puts the slider at its
        // middle.
        seekBar.setMax(10);
    }

    @Override
    public String getPanelName() {
        return "滤镜";
    }

    /**
     * Restores the slider only when it may be shown, then setFilter sends the bitmap. For index 0
     * the slider is first made visible here and then hidden by setFilter's default case.
     */
    private void setPickerEffect(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this,
                changeQuickRedirect, false, 13050, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (seekBarVisible) {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setProgress(itemProgress[index]);
        }
        setFilter(index);
    }

    @Override
    public void initPickerItems() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13047,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first lets this run again without duplicating items, and keeps itemTextViews
        // aligned with the children.
        pickerContent.removeAllViews();
        if (itemTextViews == null) {
            itemTextViews = new ArrayList<>();
        } else {
            itemTextViews.clear();
        }
        int width = UtilGetter.h().dp2px(57f);
        int margin = UtilGetter.h().dp2px(11f);
        // Icons are read with the same index, so itemIconIds must be at least as long as
        // itemNames.
        int itemCount = itemNames.length;
        for (int i = 0; i < itemCount; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item_v2, pickerContent, false);
            pickerContent.addView(inflate);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the last item gets a right margin, so the 11dp gap appears at both ends and
            // between neighbours.
            params.setMargins(margin, 0, i == itemCount - 1 ? margin : 0, 0);
            inflate.setLayoutParams(params);
            ZZStateView foreground = inflate.findViewById(R.id.foreground);
            foreground.setComplete(true);
            foreground.setVisibility(View.INVISIBLE);
            ZZTextView mItemTextView = inflate.findViewById(R.id.filter_name);
            itemTextViews.add(mItemTextView);
            mItemTextView.setText(itemNames[i]);
            ZZSimpleDraweeView mIconView = inflate.findViewById(R.id.filter_template);
            mIconView.setImageDrawableId(itemIconIds[i]);
            // The tag carries the item's index to the click handler, which reads it back from the
            // view.
            mIconView.setTag(i);
            mIconView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            13054, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (v.getTag() instanceof Integer) {
                        int position = ((int) v.getTag());
                        selectItem(position);
                        if (paramsChangeListener != null) {
                            // Tab 1 is reported only after the selection has been applied.
                            paramsChangeListener.onTabSelected(1);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void initItemData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13046,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        itemNames = new String[]{
                getResources().getString(R.string.beauty_setting_pannel_filter_none),
                getResources().getString(R.string.beauty_setting_pannel_filter_white),
                getResources().getString(R.string.beauty_setting_pannel_filter_romantic),
                getResources().getString(R.string.beauty_setting_pannel_filter_fresh),
                getResources().getString(R.string.beauty_setting_pannel_filter_beautiful),
                getResources().getString(R.string.beauty_setting_pannel_filter_pink),
                getResources().getString(R.string.beauty_setting_pannel_filter_reminiscence),
                getResources().getString(R.string.beauty_setting_pannel_filter_blues),
                getResources().getString(R.string.beauty_setting_pannel_filter_cool),
                getResources().getString(R.string.beauty_setting_pannel_filter_Japanese)
        };
        // One thumbnail per name, in the same order as itemNames.
        itemIconIds = new int[]{
                R.drawable.filter_orginal_template,
                R.drawable.filter_white_template,
                R.drawable.filter_langman_template,
                R.drawable.filter_qingxin_template,
                R.drawable.filter_weimei_template,
                R.drawable.filter_fennen_template,
                R.drawable.filter_huaijiu_template,
                R.drawable.filter_landiao_template,
                R.drawable.filter_qingliang_template,
                R.drawable.filter_rixi_template

        };
        // Index 0, the no-filter entry, keeps the default 0, while each real filter starts at 5,
        // half of the 0..10 range.
        itemProgress = new int[itemNames.length];
        for (int i = 1; i < itemProgress.length; i++) { // 初始化默认进度
            itemProgress[i] = 5;
        }
    }

    @Override
    public void setItemValue(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false,
                13053, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Storing first means reselecting this filter restores the slider. The level is sent with
        // change type 6 whichever filter is active, while setFilter sends the bitmap separately
        // with type 5.
        itemProgress[selectedIndex] = value;
        if (paramsChangeListener != null) {
            BeautyParams params = new BeautyParams();
            params.filterMixLevel = value;
            paramsChangeListener.onParamsChanged(params, 6);
        }
    }

    @Override
    public void selectItem(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                13049, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the loop, so it is updated even when position matches no child; setItemValue
        // reads it.
        selectedIndex = position;
        int pcc = pickerContent.getChildCount();
        for (int i = 0; i < pcc; i++) {
            View tc = pickerContent.getChildAt(i);
            if (null == tc) {
                continue;
            }
            // A child without a foreground view ends the loop, leaving later items untouched.
            View forground = tc.findViewById(R.id.foreground);
            if (null == forground) {
                break;
            }
            if (i == position) {
                setPickerEffect(position);
                forground.setVisibility(View.VISIBLE);
                forground.setSelected(true);
            } else {
                forground.setVisibility(View.INVISIBLE);
                forground.setSelected(false);
            }
        }
    }

    @Override
    public void setItemTextUI(@ColorRes int colorRes) {
        if (PatchProxy.proxy(new Object[]{colorRes}, this, changeQuickRedirect, false,
                13048, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        for (TextView tv : itemTextViews) {
        }
    }

    /**
     * Only stores the flag; the slider's current visibility is left as it is until the next
     * selection.
     */
    public void setSeekBarVisibility(boolean visible) {
        seekBarVisible = visible;
    }

    /**
     * Reads the resource's TypedValue to learn the density its file was stored for, then sets
     * inTargetDensity to that same density. As a result, decodeResource does not scale the bitmap
     * to the screen density, and the pixels keep the file's own size.
     */
    public final Bitmap decodeFilterBitmap(Resources res, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{res, new Integer(resId)}, this, changeQuickRedirect,
                false, 13052, new Class[]{Resources.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        TypedValue value = new TypedValue();
        res.openRawResource(resId, value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = value.density;
        return NBSBitmapFactoryInstrumentation.decodeResource(res, resId, options);
    }

    private void setFilter(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                13051, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (seekBarVisible) {
            seekBar.setVisibility(View.VISIBLE);
        }
        // Stays null for index 0 and for any index outside 1..9.
        Bitmap bitmap = null;
        switch (index) {
            case 1:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_white);
                break;
            case 2:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_langman);
                break;
            case 3:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_qingxin);
                break;
            case 4:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_weimei);
                break;
            case 5:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_fennen);
                break;
            case 6:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_huaijiu);
                break;
            case 7:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_landiao);
                break;
            case 8:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_qingliang);
                break;
            case 9:
                bitmap = decodeFilterBitmap(getResources(), R.drawable.filter_rixi);
                break;
            // Index 0, the no-filter entry, hides the slider, so no mix level can be adjusted for
            // it.
            default:
                seekBar.setVisibility(View.GONE);
                break;
        }
        // A null bitmap is sent too, with change type 5, so choosing index 0 passes a null
        // filterBitmap to the listener.
        if (paramsChangeListener != null) {
            BeautyParams beautyParams = new BeautyParams();
            beautyParams.filterBitmap = bitmap;
            paramsChangeListener.onParamsChanged(beautyParams, 5);
        }
    }
}
