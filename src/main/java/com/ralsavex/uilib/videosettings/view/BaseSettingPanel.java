/*
 * Abstract bottom panel with one seek bar above a scrollable row of selectable items. Construction
 * first runs the subclass's initData, then inflates the shared layout and wires this panel as the
 * bar's listener. It then asks the subclass to build its items and selects selectedIndex. Every
 * progress change, whether made by the user or by code, goes to applyProgress. A subclass turns
 * that change into BeautyParams and reports it to the IOnParamsChangeListener set on the panel.
 */
package com.ralsavex.uilib.videosettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.video.R;
import com.ralsavex.uilib.videosettings.BeautyParams;

/**
 * 描　　述：底部弹窗的基类
 */
public abstract class BaseSettingPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initial selection passed to selectItem at the end of init; initData may set it, since it
     * runs first.
     */
    public int selectedIndex;

    public SeekBar seekBar;
    public View scrollView;
    public ZZLinearLayout pickerContent;

    @DrawableRes
    public int itemBackgroundRes;
    @ColorRes
    public int itemTextColor;
    /**
     * Null until setOnParamsChangeListener is called; BeautySettingPanel checks it before each
     * notification.
     */
    public IOnParamsChangeListener paramsChangeListener;

    public BaseSettingPanel(@NonNull Context context) {
        this(context, null);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initData must come first because initItems and selectItem, run from init, read the item
        // data and styling it prepares. Both run before any subclass constructor body, so they
        // must not rely on anything such a body sets.
        initData();
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates into this frame, so seekBar, scrollView and pickerContent are descendants of
        // the panel and are found right after.
        inflate(getContext(), R.layout.layout_base_setting_panel, this);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        scrollView = findViewById(R.id.scroll_view);
        pickerContent = findViewById(R.id.picker_content);
        initItems();
        selectItem(selectedIndex);
    }

    /**
     * 初始化列表布局的item
     */
    public abstract void initItems();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 将seekbar的进度应用到拍摄流程中
     *
     * @param progress seekbar的进度
     */
    public abstract void applyProgress(int progress);

    /**
     * 进度条运动结束后动作
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 13015, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the finished drag to the tracking SDK; a subclass that overrides this method
        // without calling super skips that report.
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
    }

    /**
     * 进度条开始动作
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 进度条可变化动作
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 13014, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // fromUser is ignored, so setProgress calls from code also reach applyProgress, as long as
        // the value actually changes.
        applyProgress(progress);
    }

    /**
     * 选择某项的操作
     *
     * @param index 选择的索引
     */
    public abstract void selectItem(int index);


    /**
     * Only stores the colour resource; items already built keep their old colour until initItems
     * runs again.
     */
    public void setItemTextUI(@ColorRes int colorRes) {
        this.itemTextColor = colorRes;
    }


    /**
     * 美颜参数改变监听器
     */
    public interface IOnParamsChangeListener {
        void onParamsChanged(BeautyParams params, int beautyKey);

        void onTabSelected(int beautyKey);
    }

    public void setOnParamsChangeListener(IOnParamsChangeListener l) {
        this.paramsChangeListener = l;
    }

    /**
     * 面板的种类
     */
    public interface PanelType {
    }
}
