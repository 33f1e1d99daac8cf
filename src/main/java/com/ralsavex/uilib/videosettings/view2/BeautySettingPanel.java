/*
 * Builds a horizontal picker of eleven beauty items (three skin-smoothing styles, then eight face
 * and tone adjustments) and turns selections and slider values into BeautyParams sent to
 * paramsChangeListener. initItemData fills the parallel arrays itemNames, itemIconIds and
 * itemProgress, and it must run before initPickerItems, which inflates one item view per name into
 * pickerContent and wires each click to selectItem. selectItem records the index in
 * selectedIndex3, highlights that item's foreground view and restores the slider from
 * itemProgress. setItemValue later writes a value back into itemProgress at selectedIndex3 and
 * sends the matching level field. The methods that carry logic first ask PatchProxy whether a
 * redirect handles the call, and return at once if it does.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 美化布局
 */
public class BeautySettingPanel extends BaseSettingPanel {
    /**
     * Static redirect handed to each PatchProxy.proxy guard below; when the result reports
     * isSupported, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Display names, in the same order as itemIconIds and itemProgress; setItemValue also compares
     * against these strings to pick the level field, so the order and the resource texts must stay
     * in step.
     */
    public String[] itemNames;
    /**
     * Last slider value per item, in the 0..9 slider range; all start at 0 in initItemData and are
     * restored to the slider whenever an item is selected.
     */
    public int[] itemProgress;
    public int[] itemIconIds;
    /**
     * Name labels of the inflated items in picker order, rebuilt on every initPickerItems call.
     */
    public List<TextView> itemTextViews;

    /**
     * Index of the selected item, set by selectItem and read by setItemValue to decide where to
     * store a value and what to send; it starts at 0, the smooth style.
     */
    public int selectedIndex3;

    public BeautySettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Beauty levels run 0..9, so a slider moved to its end stands for level 9.
        seekBar.setMax(9);
    }

    @Override
    public String getPanelName() {
        return "美化";
    }

    /**
     * Shows the slider, moves it to the item's stored progress and pushes that item's style and
     * level. For example, index 1 with stored progress 4 sends beautyStyle 1 and beautyLevel 4. An
     * index past itemProgress throws ArrayIndexOutOfBoundsException.
     */
    private void setPickerEffect(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this,
                changeQuickRedirect, false, 13042, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(itemProgress[index]);
        setBeautyStyle(index, itemProgress[index]);
    }

    /**
     * 仅前三项（磨皮风格）会下发风格及等级
     */
    private void setBeautyStyle(int style, int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(style), new Integer(level)}, this,
                changeQuickRedirect, false, 13043, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Indices 0, 1 and 2 map straight to beautyStyle with change type 1. For any other item
        // nothing is sent here, so selecting whitening (index 3) only moves the slider, and its
        // level goes out through setItemValue.
        if (style < 3 && paramsChangeListener != null) {
            BeautyParams beautyParams = new BeautyParams();
            beautyParams.beautyStyle = style;
            beautyParams.beautyLevel = level;
            paramsChangeListener.onParamsChanged(beautyParams, 1);
        }
    }

    @Override
    public void initPickerItems() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13039, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first lets this run again without duplicating items; itemTextViews is reset at
        // the same time so its positions keep matching the child views.
        pickerContent.removeAllViews();
        if (itemTextViews == null) {
            itemTextViews = new ArrayList<>();
        } else {
            itemTextViews.clear();
        }
        // Sizes the loop by itemNames; itemIconIds is read with the same i, so it needs at least
        // as many entries.
        int itemCount = UtilGetter.c().getSize(itemNames);
        int width = UtilGetter.h().dp2px(57f);
        int margin = UtilGetter.h().dp2px(11f);
        for (int i = 0; i < itemCount; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_item_v2, pickerContent, false);
            pickerContent.addView(inflate);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item gets the left margin and only the last also gets a right one. With 11dp
            // this leaves 11dp at both ends and 11dp between neighbours, around items 57dp wide.
            params.setMargins(margin, 0, i == itemCount - 1 ? margin : 0, 0);
            inflate.setLayoutParams(params);
            // The foreground overlay marks the selected item; it starts invisible, and selectItem
            // shows it on one item only.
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
                    // The enter and exit calls are paired on both paths, including the early
                    // return.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                            13045, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // The instanceof check keeps a view without an Integer tag from being cast.
                    if (v.getTag() instanceof Integer) {
                        int position = ((int) v.getTag());
                        selectItem(position);
                        if (paramsChangeListener != null) {
                            // Tab 2 is reported only after the selection has been applied.
                            paramsChangeListener.onTabSelected(2);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void initItemData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                13038, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // This order fixes the indices used elsewhere: 0..2 are the styles sent by setBeautyStyle,
        // and setItemValue matches all eleven names.
        itemNames = new String[]{
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_smooth),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_natural),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_hazy),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_whitening),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_ruddy),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_big_eye),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_thin_face),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_v_face),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_chin),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_short_face),
                UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_small_nose)
        };

        // One icon per name, in the same order as itemNames.
        itemIconIds = new int[]{
                R.drawable.devil_beauty_style_smooth,
                R.drawable.devil_beauty_style_natural,
                R.drawable.devil_beauty_style_hazy,
                R.drawable.devil_beauty_style_whitening,
                R.drawable.devil_beauty_style_ruddy,
                R.drawable.devil_beauty_style_big_eye,
                R.drawable.devil_beauty_style_thin_face,
                R.drawable.devil_beauty_style_v_face,
                R.drawable.devil_beauty_style_chin,
                R.drawable.devil_beauty_style_short_face,
                R.drawable.devil_beauty_style_small_nose

        };

        // One progress slot per item, all starting at level 0.
        itemProgress = new int[itemNames.length];
        for (int i = 0; i < itemProgress.length; i++) { // 初始化默认进度
            itemProgress[i] = 0;
        }
    }

    @Override
    public void setItemValue(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false,
                13044, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing before sending means reselecting this item later restores the slider to this
        // value.
        itemProgress[selectedIndex3] = value;
        final String itemName = itemNames[selectedIndex3];
        // The branch is chosen by comparing the item's name with each resource string, not by
        // index. For example, selectedIndex3 = 3 yields the whitening name, which sets whiteLevel
        // with change type 2. The three style branches send beautyStyle 0, 1 or 2 with type 1.
        // Ruddy uses type 10, big eye 4, thin face 3, V face 13, chin 12, short face 14 and small
        // nose 11. Nothing is sent while paramsChangeListener is null.
        if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_smooth))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.beautyLevel = value;
                beautyParams.beautyStyle = 0;
                paramsChangeListener.onParamsChanged(beautyParams, 1);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_natural))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.beautyLevel = value;
                beautyParams.beautyStyle = 1;
                paramsChangeListener.onParamsChanged(beautyParams, 1);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_style_hazy))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.beautyLevel = value;
                beautyParams.beautyStyle = 2;
                paramsChangeListener.onParamsChanged(beautyParams, 1);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_whitening))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.whiteLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 2);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_ruddy))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.ruddyLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 10);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_big_eye))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.bigEyeLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 4);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_thin_face))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.faceSlimLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 3);
            }
        } else if (itemName.equals(getResources().getString(R.string.beauty_setting_pannel_beauty_v_face))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.faceVLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 13);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_chin))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.chinSlimLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 12);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_short_face))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.faceShortLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 14);
            }
        } else if (itemName.equals(UtilGetter.b().getStringById(R.string.beauty_setting_pannel_beauty_small_nose))) {
            if (paramsChangeListener != null) {
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.noseScaleLevel = value;
                paramsChangeListener.onParamsChanged(beautyParams, 11);
            }
        }
    }

    @Override
    public void selectItem(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                13041, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before the loop, so it changes even when no child matches position.
        selectedIndex3 = position;
        int pcc = pickerContent.getChildCount();
        for (int i = 0; i < pcc; i++) {
            View tc = pickerContent.getChildAt(i);
            // Null children are skipped, but a child without a foreground view ends the loop and
            // leaves later items as they were.
            if (null == tc) {
                continue;
            }
            View forground = tc.findViewById(R.id.foreground);
            if (null == forground) {
                break;
            }
            if (i == position) {
                // Only the matching child triggers setPickerEffect, so the slider update and the
                // style push happen once per call.
                setPickerEffect(position);
                forground.setVisibility(View.VISIBLE);
                forground.setSelected(true);
            } else {
                forground.setVisibility(View.INVISIBLE);
                forground.setSelected(false);
            }
        }
    }

    /**
     * The start and end of a slider drag are ignored in this panel.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
