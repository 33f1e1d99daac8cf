/*
 * Controller overlay for the video in a preview screen: it inflates its own layout, wires the
 * buttons and the seek bar to an IVideoPlayer, and redraws itself from the status codes passed to
 * updateProgress. While the status says playing, a Timer runs a BigImageProgressTask every 300 ms,
 * and cancelTimers stops it on error, completion or reset. Seeks go through two pending fields: a
 * drag while the player is idle stores a percentage, which the status 2 case turns into a
 * millisecond position, and the status 3 case applies that position with seekTo. setVideoPlayer
 * must be called before any click, drag or playback status arrives, because those paths use
 * videoPlayer without a null check.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.video.IVideoPlayer;
import com.ralsavex.uilib.video.ZZControllerProtocol;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class BigImageController extends ZZControllerProtocol implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 预览图
     */
    public ZZSimpleDraweeView previewImage;
    /**
     * 播放按钮
     */
    public ImageView centerStartButton;
    /**
     * 进度条布局
     */
    public LinearLayout seekLayout;
    /**
     * 播放暂停按钮
     */
    public ImageView startPauseButton;
    /**
     * 小屏按钮
     */
    public ImageView smallScreenButton;
    /**
     * 播放时间
     */
    public TextView currentTimeText;
    /**
     * 进度
     */
    public SeekBar seekBar;
    /**
     * 总时长
     */
    public TextView totalTimeText;
    /**
     * 视频的总时长
     */
    public long totalDuration;
    /**
     * 待执行的seekTo位置
     */
    public int pendingSeekPosition;
    /**
     * 计时器, 用于刷新视频播放进度
     */
    public Timer progressTimer;
    /**
     * 计时器任务, 用于刷新视频播放进度
     */
    public TimerTask progressTask;
    /**
     * 加载布局层
     */
    public LinearLayout loadingLayout;
    /**
     * 播放异常布局层
     */
    public LinearLayout errorLayout;
    /**
     * 重播按钮
     */
    public ImageView replayButton;
    /**
     * 播放器
     */
    public IVideoPlayer videoPlayer;
    /**
     * Seek bar percentage, 0 to 100, saved when the user drags while the player is idle; 0 means
     * no pending seek.
     */
    public int pendingSeekProgress;
    /**
     * Run when the small-screen button is tapped; while it is null, that tap does nothing beyond
     * tracking.
     */
    public Runnable smallScreenAction;

    public BigImageController(@NonNull Context context) {
        super(context);
    }

    public BigImageController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with attachToRoot true adds the layout's views under this controller, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.big_image_controller, this, true);

        previewImage = findViewById(R.id.sd_pre_image);
        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        // -1 is RelativeLayout.TRUE, so the preview image is centered regardless of its layout
        // XML.
        coverLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        previewImage.setLayoutParams(coverLayoutParams);
        centerStartButton = findViewById(R.id.center_start);
        seekLayout = findViewById(R.id.layout_seek);
        startPauseButton = findViewById(R.id.iv_start_or_pause);
        smallScreenButton = findViewById(R.id.img_smallscreen);
        currentTimeText = findViewById(R.id.tv_current_time);
        seekBar = findViewById(R.id.seek);
        totalTimeText = findViewById(R.id.tv_total_time);
        loadingLayout = findViewById(R.id.loading);
        TextView loadTextView = findViewById(R.id.load_text);
        errorLayout = findViewById(R.id.error);
        replayButton = findViewById(R.id.center_replay);

        centerStartButton.setOnClickListener(this);
        startPauseButton.setOnClickListener(this);
        smallScreenButton.setOnClickListener(this);
        // Tapping the current-time text toggles playback just like the start/pause button.
        currentTimeText.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // Widens the touch area of the seek bar to full display width by 40 dp, measured from
        // the seek layout's own top-left corner.
        seekLayout.setTouchDelegate(new TouchDelegate(new Rect(0, 0, UtilGetter.getDeviceUtil().getDisplayWidth(), UtilGetter.getMathUtil().dp2px(40)), seekBar));
        this.setOnClickListener(this);
    }

    @Override
    public void updateControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Returns the UI to its before-play state: no timer running, empty bars, the start button
        // and preview shown, and the stored total duration displayed.
        cancelTimers();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        centerStartButton.setVisibility(VISIBLE);
        previewImage.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        replayButton.setVisibility(GONE);
        currentTimeText.setText(formatDuration(0));
        totalTimeText.setText(formatDuration(totalDuration));
    }

    @Override
    public void updateProgress(int progress, int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress), new Integer(status)}, this, changeQuickRedirect, false, 1208, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Codes -1, 1 and 2 are named by the comments on their cases; the other codes are known
        // here only by the views each case changes.
        switch (status) {
            case -1://出错
                cancelTimers();
                errorLayout.setVisibility(VISIBLE);
                break;
            case 1://预缓冲开始
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                replayButton.setVisibility(GONE);
                centerStartButton.setVisibility(GONE);
                break;
            case 2://播放中
                // Converts the pending percentage into a position: 40 percent of a 60000 duration
                // gives 24000, which is stored for the status 3 case to seek to.
                if (pendingSeekProgress > 0) {
                    int newPosition = (int) (videoPlayer.getDuration() * pendingSeekProgress / 100f);
                    pendingSeekProgress = 0;
                    setLastPosition(newPosition);
                }
                //开始刷新进度条
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling first keeps at most one timer running. Both objects are recreated
                // because cancelTimers nulls them, and Java's Timer rejects a cancelled timer or a
                // cancelled task.
                cancelTimers();
                if (progressTimer == null) {
                    progressTimer = new Timer();
                }
                if (progressTask == null) {
                    progressTask = new BigImageProgressTask(this);
                }
                // Runs at once and then every 300 ms on the Timer's own background thread, not on
                // the UI thread.
                progressTimer.schedule(progressTask, 0, 300);
                break;
            case 3:
                // A pending position stored through setLastPosition is applied once, here, and
                // then cleared; 0 counts as no seek.
                if (pendingSeekPosition > 0) {
                    videoPlayer.seekTo(pendingSeekPosition);
                    pendingSeekPosition = 0;
                }
                previewImage.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                startPauseButton.setImageResource(R.drawable.ic_pause);
                break;
            case 5:
                loadingLayout.setVisibility(VISIBLE);
                startPauseButton.setImageResource(R.drawable.ic_pause);
                break;
            case 6:
                loadingLayout.setVisibility(VISIBLE);
                startPauseButton.setImageResource(R.drawable.ic_start);
                break;
            case 4:
                loadingLayout.setVisibility(GONE);
                startPauseButton.setImageResource(R.drawable.ic_start);
                break;
            case 7:
                cancelTimers();
                previewImage.setVisibility(VISIBLE);
                replayButton.setVisibility(VISIBLE);
                // The bar is pinned at 100 and the replay button shown; a tap on replay restarts
                // only while the player reports isCompleted.
                seekBar.setProgress(100);
                startPauseButton.setImageResource(R.drawable.ic_start);
                break;
        }
    }

    //关闭当前播放状态的计时器
    public final void cancelTimers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each reference is set to null after cancel, so repeated calls do nothing and the status
        // 2 case builds fresh ones.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * 加载预览图
     */
    public void loadPreviewImage(String imageAdaptive, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageAdaptive, imageUrl}, this, changeQuickRedirect, false, 1215, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL is always sized for 800 px, whatever the device width.
        int screenWidth = 800;
        String url = UIImageUtils.getUrlWithSize(imageUrl, screenWidth);
        UIImageUtils.setImageRequests(previewImage, imageAdaptive, url);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1213, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v == centerStartButton) {
            PreviewLegoTrace.trace("pageVideoPre", "centerStartClick");
            // The center button only starts a player that is idle; in any other state the tap is
            // just traced.
            if (videoPlayer.isIdle()) {
                videoPlayer.start();
            }
        } else if (v == startPauseButton || v == currentTimeText) {
            PreviewLegoTrace.trace("pageVideoPre", "startOrPauseClick");

            // Playing or buffering pauses, paused or buffering-paused resumes, and every other
            // state calls start.
            if (videoPlayer.isPlaying() || videoPlayer.isBuffering()) {
                videoPlayer.pause();
            } else if (videoPlayer.isPaused() || videoPlayer.isBufferingPaused()) {
                videoPlayer.resume();
            } else{
                videoPlayer.start();
            }
        } else if (v == replayButton) {
            // Replay taps are traced under the same event name as the center start button.
            PreviewLegoTrace.trace("pageVideoPre", "centerStartClick");
            if (videoPlayer.isCompleted()) {
                videoPlayer.start();
            }
        } else if (v == smallScreenButton) {
            if (smallScreenAction != null) {
                smallScreenAction.run();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 1214, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
        PreviewLegoTrace.trace("pageVideoPre", "progressBarDrag");

        // A paused player is resumed before the seek, so the drag also restarts playback.
        if (videoPlayer.isBufferingPaused() || videoPlayer.isPaused()) {
            videoPlayer.resume();
        }
        // Maps the bar percentage onto the duration: progress 25 on a 200000 duration seeks to
        // 50000.
        int seekPosition = (int) (videoPlayer.getDuration() * seekBar.getProgress() / 100f);
        videoPlayer.seekTo(seekPosition);
        // On an idle player the percentage is also kept, so the status 2 case can seek again once
        // playback has started.
        if (videoPlayer.isIdle()) {
            pendingSeekProgress = seekBar.getProgress();
            videoPlayer.start();
        }
    }

    public void setInitUi(String videoDuration) {
        if (PatchProxy.proxy(new Object[]{videoDuration}, this, changeQuickRedirect, false, 1205, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoDuration != null) {
            // A value that does not parse gives 0, and a null argument leaves both the stored
            // duration and the label unchanged.
            totalDuration = UtilGetter.getParseUtil().parseLong(videoDuration, 0);
            totalTimeText.setText(formatDuration(totalDuration));
        }
    }

    public void setLastPosition(int lastPosition) {
        // Not a seek: the value waits until the next status 3 update, which passes it to seekTo.
        this.pendingSeekPosition = lastPosition;
    }

    @Override
    public void setVideoPlayer(IVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setPreImageHeight(int layoutHeight) {
        if (PatchProxy.proxy(new Object[]{layoutHeight}, this, changeQuickRedirect, false, 1207, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called before init, or before the image has layout params, this returns without effect.
        if (this.previewImage == null || this.previewImage.getLayoutParams() == null) {
            return;
        }
        this.previewImage.getLayoutParams().height = layoutHeight;
        this.previewImage.requestLayout();
    }

    public void setSmallScreenRunnable(Runnable endFullscreenAction) {
        this.smallScreenAction = endFullscreenAction;
    }

}
