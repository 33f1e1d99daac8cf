/*
 * Builds a row of filter choices from parallel arrays of labels and thumbnail drawables, keeps a
 * strength level per filter, and reports choices to a listener. initData fills names, templateIds
 * and levels by shared index; initItems reads them to inflate one item per name, so it depends on
 * initData having run. A tap on a thumbnail calls selectItem, which shows that item's overlay and,
 * through setPickerEffect and setFilter, restores the item's stored level on the seek bar and
 * sends the matching filter bitmap with type 5. applyProgress stores a new level for selectedIndex
 * and sends it as filterMixLevel with type 6.
 */
package com.ralsavex.uilib.videosettings.view;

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

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.common.ZZStateView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FilterSettingPanel extends BaseSettingPanel {
    /**
     * Labels and thumbnail drawable ids at the same index describe one filter, so templateIds
     * needs at least names.length entries.
     */
    public String[] names;
    public int[] templateIds;
    /**
     * Strength per filter, kept so that reselecting a filter puts its last level back on the seek
     * bar.
     */
    public int[] levels;
    /**
     * Label views kept so setItemTextUI can recolor them later; refilled on each initItems call.
     */
    public List<TextView> nameViews;
    /**
     * When false, setPickerEffect neither shows the seek bar nor restores a level, but the filter
     * bitmap is still sent.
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
        // Levels therefore run from 0 to 10, and the default of 5 set in initData is the midpoint.
        seekBar.setMax(10);
    }

    @Override
    public void initItems() {
        // Clearing the container and the label list first means calling initItems again rebuilds
        // the row instead of duplicating it.
        pickerContent.removeAllViews();
        if (nameViews == null) {
            nameViews = new ArrayList<>();
        } else {
            nameViews.clear();
        }
        int width = UtilGetter.math().dp2px(49.0F);
        int margin = UtilGetter.math().dp2px(16.0F);

        int count = names.length;
        for (int i = 0; i < count; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item, pickerContent, false);
            pickerContent.addView(itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each item gets left, top and bottom margins, and only the last also gets a right
            // margin, so neighbours are 16dp apart. With 10 names, only item 9 has a right margin.
            params.setMargins(margin, margin, i == (count - 1) ? margin : 0, margin);
            itemView.setLayoutParams(params);

            ZZStateView foreground = itemView.findViewById(R.id.foreground);
            // The overlay starts hidden and only the selected item's overlay is shown by
            // selectItem.
            foreground.setComplete(true);
            foreground.setVisibility(View.GONE);

            ZZTextView name = itemView.findViewById(R.id.filter_name);
            nameViews.add(name);
            name.setText(names[i]);

            ZZSimpleDraweeView template = itemView.findViewById(R.id.filter_template);
            template.setImageDrawableId(templateIds[i]);

            // 标记下表，方便点击拿到
            template.setTag(i);

            template.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above is read back to find which thumbnail was tapped; a
                    // non-Integer tag is ignored.
                    if (v.getTag() instanceof Integer) {
                        int position = (int) v.getTag();
                        selectItem(position);
                        if (paramsChangeListener != null) {
                            paramsChangeListener.onTabSelected(1);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // The order here fixes what each index means in templateIds, levels and the switch in
        // setFilter.
        names = new String[]{
                getResources().getString(R.string.beauty_setting_pannel_filter_none),
                getResources().getString(R.string.beauty_setting_pannel_filter_white),
                getResources().getString(R.string.beauty_setting_pannel_filter_romantic),
                getResources().getString(R.string.beauty_setting_pannel_filter_fresh),
                getResources().getString(R.string.beauty_setting_pannel_filter_beautiful),
                getResources().getString(R.string.beauty_setting_pannel_filter_pink),
                getResources().getString(R.string.beauty_setting_pannel_filter_reminiscence),
                getResources().getString(R.string.beauty_setting_pannel_filter_blues),
                getResources().getString(R.string.beauty_setting_pannel_filter_cool),
                getResources().getString(R.string.beauty_setting_pannel_filter_Japanese),
        };

        templateIds = new int[]{
                R.drawable.filter_orginal_template,
                R.drawable.filter_white_template,
                R.drawable.filter_langman_template,
                R.drawable.filter_qingxin_template,
                R.drawable.filter_weimei_template,
                R.drawable.filter_fennen_template,
                R.drawable.filter_huaijiu_template,
                R.drawable.filter_landiao_template,
                R.drawable.filter_qingliang_template,
                R.drawable.filter_rixi_template,
        };

        levels = new int[names.length];
        // The loop starts at 1, so levels[0] stays 0 while every other filter starts at 5.
        for (int i = 1; i < levels.length; i++) {
            levels[i] = 5;
        }
    }

    @Override
    public void applyProgress(int progress) {
        // selectedIndex must be a valid index into levels, or this throws.
        levels[selectedIndex] = progress;
        if (paramsChangeListener != null) {
            BeautyParams params = new BeautyParams();
            params.filterMixLevel = progress;
            paramsChangeListener.onParamsChanged(params, 6);
        }
    }

    @Override
    public void selectItem(int position) {
        // The index is stored before the loop so applyProgress writes to the newly chosen filter.
        selectedIndex = position;
        int childCount = pickerContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = pickerContent.getChildAt(i);
            if (null != view) {
                View foreground = view.findViewById(R.id.foreground);
                // An item without an overlay ends the whole loop, so items after it keep their
                // previous state.
                if (null == foreground) {
                    return;
                }
                // Only the matching item triggers the seek bar update and filter change; the
                // others are just hidden and deselected.
                if (i == position) {
                    setPickerEffect(position);
                    foreground.setVisibility(View.VISIBLE);
                    foreground.setSelected(true);
                } else {
                    foreground.setVisibility(View.GONE);
                    foreground.setSelected(false);
                }
            }
        }
    }

    private void setPickerEffect(int position) {
        if (seekBarVisible) {
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setProgress(levels[position]);
        }
        setFilter(position);
    }

    private void setFilter(int position) {

        Bitmap bitmap = null;
        // The seek bar is shown first and then hidden again in the default branch. For example,
        // position 0 reaches default, hides the bar and sends a null bitmap, while position 3
        // loads its own bitmap and leaves the bar visible.
        if (seekBarVisible) {
            seekBar.setVisibility(View.VISIBLE);
        }
        switch (position) {
            default:
                seekBar.setVisibility(View.GONE);
                break;
            case 1:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_white);
                break;
            case 2:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_langman);
                break;
            case 3:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_qingxin);
                break;
            case 4:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_weimei);
                break;
            case 5:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_fennen);
                break;
            case 6:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_huaijiu);
                break;
            case 7:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_landiao);
                break;
            case 8:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_qingliang);
                break;
            case 9:
                bitmap = loadFilterBitmap(getResources(), R.drawable.filter_rixi);
                break;
        }
        // The bitmap is null for any position outside 1 to 9.
        if (paramsChangeListener !=  null) {
            BeautyParams params = new BeautyParams();
            params.filterBitmap = bitmap;
            paramsChangeListener.onParamsChanged(params, 5);
        }
    }

    /**
     * The TypedValue is filled with the resource's density, and setting inTargetDensity to that
     * same value stops decodeResource from rescaling the image to the screen density.
     */
    public final Bitmap loadFilterBitmap(Resources res, int id){
        TypedValue value = new TypedValue();
        res.openRawResource(id, value);
        final BitmapFactory.Options options=new BitmapFactory.Options();
        options.inTargetDensity=value.density;
        return BitmapFactory.decodeResource(res, id, options);
    }

    @Override
    public void setItemTextUI(@ColorRes int colorId) {
        // nameViews is created in initItems, so that must have run first; null entries are
        // skipped.
        for (TextView textView : nameViews){
            if (null == textView){
                continue;
            }
            textView.setTextColor(UtilGetter.app().getColorById(colorId));
        }
    }

    public void setSeekBarVisibility(boolean visibility) {
        // Only stores the flag; it takes effect on the next selection.
        seekBarVisible = visibility;
    }
}
