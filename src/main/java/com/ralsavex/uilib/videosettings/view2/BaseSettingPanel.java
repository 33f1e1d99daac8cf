/*
 * An abstract FrameLayout that gives setting panels a title, a seek bar and a container of picker
 * items. The constructor calls initItemData, inflates the layout, looks up the views, sets the
 * title, then calls initPickerItems and selectItem with the current index. Seek bar moves are
 * passed to setItemValue, and subclasses report results through the listener.
 */
package com.ralsavex.uilib.videosettings.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;

public abstract class BaseSettingPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public ZZTextView panelNameView;
    public SeekBar seekBar;
    public View scrollView;
    public ZZLinearLayout pickerContent;
    public int selectedIndex;
    public IOnParamsChangeListener paramsChangeListener;

    public BaseSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Subclass field initializers run only after this constructor returns. Values set in
     * initItemData or initPickerItems can be overwritten by those initializers.
     */
    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before inflation, so seekBar, pickerContent and the other view fields are
        // still null inside initItemData.
        initItemData();
        inflate(getContext(), R.layout.layout_base_setting_panel_v2, this);
        panelNameView = findViewById(R.id.panel_name);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        scrollView = findViewById(R.id.scroll_view);
        pickerContent = findViewById(R.id.picker_content);
        panelNameView.setText(getPanelName());
        // This runs after the views are found, because initPickerItems fills pickerContent.
        initPickerItems();
        // selectedIndex is 0 unless initItemData or initPickerItems changed it.
        selectItem(selectedIndex);
    }

    public abstract void initItemData();

    public abstract void initPickerItems();

    public abstract void setItemValue(int progress);

    public abstract void selectItem(int position);

    public abstract String getPanelName();


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress changes set from code also reach setItemValue.
        setItemValue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Does nothing by default; subclasses override it to recolor their item labels.
     */
    public void setItemTextUI(@ColorRes int colorId) {

    }

    public void setOnParamsChangeListener(IOnParamsChangeListener listener) {
        this.paramsChangeListener = listener;
    }

    /**
     * onParamsChanged carries a partly filled BeautyParams with a type code, and onTabSelected
     * reports which panel was chosen.
     */
    public interface IOnParamsChangeListener {
        void onParamsChanged(BeautyParams params, int type);

        void onTabSelected(int selectedPanelType);
    }

    public interface PanelType {
    }
}
