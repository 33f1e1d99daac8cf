/*
 * Shows a scrollable row of eleven options, three style items followed by eight single-setting
 * items, above one shared seek bar running 0 to 9. Each option keeps its own level in itemValues,
 * indexed like itemNames. Selecting an option moves the bar to that stored level. Moving the bar
 * writes the level back and sends a new BeautyParams to the listener, with only the matching field
 * set and a numeric key. A tap also reports onTabSelected(2).
 */
package com.ralsavex.uilib.videosettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描　　述：美颜设置界面
 */
public class BeautySettingPanel extends BaseSettingPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String[] itemNames;
    /**
     * TextViews in itemNames order, rebuilt by initItems.
     */
    public List<ZZTextView> itemViews;
    //seekBar值数组
    public int[] itemValues;
    //选中下标
    public int selectedIndex2;

    public BeautySettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 每个美颜属性的调节档位
        seekBar.setMax(9);
    }

    /**
     * Moves the bar to item i's stored level. For the three style items (i below 3) it also sends
     * the level directly, with beautyStyle = i and key 1. This is needed because setProgress fires
     * no callback when the value is unchanged: switching from smooth at 4 to natural at 4 still
     * has to tell the listener the style changed.
     */
    private void setPickerEffect(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 13020, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        seekBar.setVisibility(View.VISIBLE);
        // If this changes the bar's value, onProgressChanged calls applyProgress, which writes the
        // same value back to the newly selected item and notifies the listener.
        seekBar.setProgress(itemValues[i]);
        int value = itemValues[i];
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(value)}, this, changeQuickRedirect, false, 13021, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (i < 3) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.beautyStyle = i;
                params.beautyLevel = value;
                paramsChangeListener.onParamsChanged(params, 1);
            }
        }

    }

    @Override
    public void initItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing both the layout and itemViews lets this method run again without duplicating
        // items.
        pickerContent.removeAllViews();
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }

        // Each item is a 49dp square with a 16dp left margin and 26dp above and below.
        int itemSize = UtilGetter.getMathUtil().dp2px(49);
        int margin = UtilGetter.getMathUtil().dp2px(16);
        int topBottomMargin = UtilGetter.getMathUtil().dp2px(26);

        int size = UtilGetter.getCollectionUtil().getSize(itemNames);
        for (int i = 0; i < size; i++) {
            ZZTextView text = new ZZTextView(getContext());
            itemViews.add(text);
            pickerContent.addView(text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            // Only the last item gets a 16dp right margin, so the row ends with the gap it starts
            // with. With eleven items the row is 11 * (49 + 16) + 16 = 731dp wide.
            int rightMargin = i == size - 1 ? margin : 0;
            params.setMargins(margin, topBottomMargin, rightMargin, topBottomMargin);
            text.setLayoutParams(params);
            // The tag holds the item's position, which the click listener reads back to select it.
            text.setTag(i);
            text.setText(itemNames[i]);
            text.setGravity(Gravity.CENTER);
            // itemTextColor and itemBackgroundRes must already hold valid resources; initData sets
            // both before the base constructor calls this method.
            text.setTextColor(getResources().getColorStateList(itemTextColor));
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            text.setBackground(UtilGetter.getAppUtil().getDrawable(itemBackgroundRes));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exit from onClick, including the patched early return, is bracketed by
                    // onClickEventEnter and onClickEventExit. Any new return path must also call
                    // onClickEventExit.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13023, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    if (v.getTag() instanceof Integer) {
                        int i = (int) v.getTag();
                        selectItem(i);
                        if(paramsChangeListener!=null){
                            // Sent after selectItem, and with the same key 2 whichever item was
                            // tapped.
                            paramsChangeListener.onTabSelected(2);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fields filled here must keep no initializer in their declaration. Java runs those after
        // the base constructor returns, and they would overwrite what this method, called from
        // that constructor, stored.
        itemTextColor = R.color.bg_sv_white_text_color;
        itemBackgroundRes = R.drawable.bg_beauty_item;

        // Order matters: indices 0 to 2 are the items setPickerEffect sends as beautyStyle 0, 1
        // and 2.
        itemNames = new String[]{
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_smooth),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_natural),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_hazy),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_whitening),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_ruddy),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_big_eye),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_thin_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_v_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_chin),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_short_face),
                UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_small_nose)};
        // One level per item, with the same indices as itemNames, all starting at 0.
        itemValues = new int[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            itemValues[i] = 0;
        }
    }


    @Override
    public void applyProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 13022, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the level under the current selection. selectItem updates selectedIndex2 before
        // moving the bar, so a programmatic setProgress writes into the new item, never the
        // previous one.
        itemValues[selectedIndex2] = progress;
        String selectedName = itemNames[selectedIndex2];
        // A branch is chosen by comparing the item's displayed text with each string resource, not
        // by index, so these comparisons must use the same resources as itemNames. A name that
        // matches no branch is still stored above but not reported.
        if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_smooth))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.beautyLevel = progress;
                // The style items share key 1 and differ only in beautyStyle: 0, 1 and 2, the same
                // values setPickerEffect derives from their index.
                params.beautyStyle = 0;
                paramsChangeListener.onParamsChanged(params, 1);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_natural))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.beautyLevel = progress;
                params.beautyStyle = 1;
                paramsChangeListener.onParamsChanged(params, 1);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_style_hazy))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.beautyLevel = progress;
                params.beautyStyle = 2;
                paramsChangeListener.onParamsChanged(params, 1);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_whitening))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.whiteLevel = progress;
                paramsChangeListener.onParamsChanged(params, 2);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_ruddy))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.ruddyLevel = progress;
                paramsChangeListener.onParamsChanged(params, 10);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_big_eye))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.bigEyeLevel = progress;
                paramsChangeListener.onParamsChanged(params, 4);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_thin_face))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.faceSlimLevel = progress;
                paramsChangeListener.onParamsChanged(params, 3);
            }
        } else if (selectedName.equals(getResources().getString(R.string.beauty_setting_pannel_beauty_v_face))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.faceVLevel = progress;
                paramsChangeListener.onParamsChanged(params, 13);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_chin))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.chinSlimLevel = progress;
                paramsChangeListener.onParamsChanged(params, 12);
            }
        } else if (selectedName.equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_short_face))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.faceShortLevel = progress;
                paramsChangeListener.onParamsChanged(params, 14);
            }
        } else if (selectedName
                .equals(UtilGetter.getAppUtil().getStringById(R.string.beauty_setting_pannel_beauty_small_nose))) {
            if (paramsChangeListener != null) {
                BeautyParams params = new BeautyParams();
                params.noseScaleLevel = progress;
                paramsChangeListener.onParamsChanged(params, 11);
            }
        }
    }


    @Override
    public void selectItem(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 13019, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Must be set before setPickerEffect moves the bar, since the progress callback that may
        // follow stores into itemValues[selectedIndex2].
        selectedIndex2 = index;
        // Children are matched by position, which lines up with itemNames because initItems adds
        // them in that order. An index outside the child range highlights nothing and leaves the
        // bar where it is.
        int childCount = pickerContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = pickerContent.getChildAt(i);
            if (childAt instanceof ZZTextView) {
                if (i == index) {
                    setPickerEffect(index);
                    childAt.setSelected(true);
                } else {
                    childAt.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * These empty overrides replace the base behaviour, so this panel does not report finished
     * drags to the tracking SDK.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
