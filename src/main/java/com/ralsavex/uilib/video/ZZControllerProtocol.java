/*
 * Abstract FrameLayout base for video player controls: subclasses build their layout in init,
 * refresh controls and progress, and receive an IVideoPlayer through setVideoPlayer. All three
 * constructors chain to the three-argument one, which stores the context and then calls init.
 * formatDuration turns a millisecond duration into a minutes:seconds string.
 */
package com.ralsavex.uilib.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Describe:视频播放控制器View,继承此类完成播放视频页的控制
 *
 */
public abstract class ZZControllerProtocol extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 控制器的上下文
     */
    public Context context;


    public ZZControllerProtocol(@NonNull Context context) {
        this(context, null);
    }

    public ZZControllerProtocol(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs here, inside the superclass constructor of any subclass, so a subclass's own field
     * initialisers have not yet run when init executes.
     */
    public ZZControllerProtocol(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 完成布局初始化
     */
    public abstract void init();

    /**
     * 更新控件
     */
    public abstract void updateControls();

    /**
     * 更新进度
     */
    public abstract void updateProgress(int currentPosition, int duration);

    /**
     * 设置播放器
     *
     * @param videoPlayer 播放器
     */
    public abstract void setVideoPlayer(IVideoPlayer videoPlayer);

    /**
     * 播放时长格式化
     *
     * @param duration ms
     * @return 1:10
     */
    public String formatDuration(long duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 12901, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Integer division drops the milliseconds, so 9,700 becomes 9 before the check below
        // raises it to 10.
        long seconds = duration / 1000;
        // 余数不小于500毫秒时进一秒，四舍五入到整数秒，不然剩9.7秒会显示成“长度0:09”
        if (duration % 1000 >= 500)
            seconds++;
        // Minutes are not capped at 60: 3,725,000 ms is 3,725 s, which gives 62 minutes and 5
        // seconds, shown as 62:05.
        long minutes = seconds / 60;
        seconds = seconds - minutes * 60;

        // %02d pads seconds to two digits, so 70,000 ms gives 1:10 and 61,000 ms gives 1:01.
        return String.format(Locale.CHINESE, "%d:%02d", minutes, seconds);
    }

}
