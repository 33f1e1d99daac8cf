/*
 * Binds one video page of a media preview pager to an ExoPlayer. It looks up the page's views,
 * attaches an existing or new SimpleExoPlayer to the PlayerView, prepares a progressive HTTP
 * source from the video URL, and wires the play/pause, seek and retry controls. Player state
 * changes reach VideoStatusListener, which toggles the cover, loading spinner, center start button
 * and error tip. Entering READY with playWhenReady set starts a main-thread Runnable that
 * refreshes the time text and seek bar every 500 ms while isPlaying holds. Seek bar values are
 * percentages of the duration, which falls back to cachedDuration when the player reports none.
 */
package com.ralsavex.base.preview;

import com.google.android.exoplayer2.MediaItem;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Locale;

public class LocalMediaPagerV2VideoDataHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final View rootView;

    public PlayerView playerView;
    public TextView errorTip;
    public SimpleDraweeView backgroundImage;
    public ImageView centerStartButton;
    public ImageView startPauseButton;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public TextView totalTimeText;
    public LinearLayout loadingLayout;
    /**
     * Either taken over from the PlayerView in bindVideo or built there; every listener in this
     * class reads this one instance.
     */
    public SimpleExoPlayer player;
    /**
     * Kept so the error-tip retry can prepare the same source again without rebuilding it.
     */
    public MediaSource mediaSource;

    public Handler handler;
    public Runnable progressUpdater;


    /**
     * Duration in ms shown as total time and used by the seek handler when player.getDuration() is
     * negative; the progress updater replaces it with the player's duration only while it is still
     * zero.
     */
    public long cachedDuration;
    // Shows the cover picture only on the first buffering after binding.
    public boolean coverPending;

    /**
     * Order matters: views must be found before anything touches them, and progressUpdater must
     * exist before bindVideo registers a listener that can schedule it. bindExternalInfo runs last
     * and sets cachedDuration.
     */
    public LocalMediaPagerV2VideoDataHelper(View itemView, VideoVo videoData, boolean playWhenReady,
                                            final View rootContainer) {
        bindViewRef(itemView);
        initProgressUpdater();
        bindVideo(videoData, playWhenReady);
        this.rootView = rootContainer;
        bindProxyListener();

        bindExternalInfo(videoData);
    }

    private void bindViewRef(View root) {
        // When PatchProxy.proxy reports the call as supported, the method body is skipped (or its
        // result returned); the same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 1353, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        playerView = root.findViewById(R.id.video_player_view);
        errorTip = root.findViewById(R.id.error_tip);
        backgroundImage = root.findViewById(R.id.bg_first_pic);
        centerStartButton = root.findViewById(R.id.center_start);
        // Held only locally, as the parent that gets the enlarged touch area for the seek bar.
        LinearLayout layoutSeek = root.findViewById(R.id.layout_seek);
        startPauseButton = root.findViewById(R.id.iv_start_or_pause);
        currentTimeText = root.findViewById(R.id.tv_current_time);
        seekBar = root.findViewById(R.id.seek);
        totalTimeText = root.findViewById(R.id.tv_total_time);
        loadingLayout = root.findViewById(R.id.loading);
        // Widens the touch area of the seek bar to the full display width and 40dp height.
        layoutSeek.setTouchDelegate(new TouchDelegate(
                new Rect(0, 0, UtilGetter.device().getDisplayWidth(), UtilGetter.math().dp2px(40.0f)),
                seekBar));
        // FIT keeps the video's aspect ratio inside the view; the built-in controller is off
        // because the views found above act as the controls.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(false);
    }

    private void initProgressUpdater() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1352, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Bound to the main looper so the Runnable can update views directly.
        handler = new Handler(Looper.getMainLooper());
        // Refreshes the progress views while playing and reschedules itself.
        progressUpdater = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1365, new Class[0],
                        void.class).isSupported) {
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                    return;
                }
                final boolean playing;
                playing = isPlaying();
                // Returning without rescheduling ends the refresh loop; onPlayerStateChanged
                // restarts it when READY is reached with playWhenReady set.
                if (!playing) {
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                    return;
                }
                int progress;
                int bufferProgress;
                long currentPosi;
                long totalDuration;

                // The buffered percentage is 0 to 100, the same percent scale used for the primary
                // progress.
                bufferProgress = player.getBufferedPercentage();
                seekBar.setSecondaryProgress(bufferProgress);

                currentPosi = player.getCurrentPosition();
                // Negative positions leave the texts and progress untouched but still reschedule
                // below.
                if (currentPosi >= 0) {
                    currentTimeText.setText(formatTime(currentPosi));

                    totalDuration = player.getDuration();
                    // Example: position 45,000 ms of 180,000 ms gives (100 * 45000) / 180000 = 25.
                    progress = (int) ((100f * currentPosi) / totalDuration);
                    seekBar.setProgress(progress);

                    // Only fills the total time once, when no duration came from the video data.
                    if (cachedDuration == 0 && totalDuration >= 0) {
                        totalTimeText.setText(formatTime(totalDuration));
                        cachedDuration = totalDuration;
                    }
                }

                // Keeps the loop alive; the next tick runs after 500 ms.
                scheduleProgressUpdate();
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
            }
        };
    }

    private void bindVideo(VideoVo videoVo, boolean playWhenReady) {
        if (PatchProxy.proxy(new Object[]{videoVo, new Byte(playWhenReady ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1351, new Class[]{VideoVo.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        // A recycled PlayerView may still hold a player from an earlier page, so it is reused
        // instead of building a second one.
        if (playerView.getPlayer() instanceof SimpleExoPlayer) {
            player = (SimpleExoPlayer) playerView.getPlayer();
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(playerView.getContext()).build();
        }
        final Uri uri = Uri.parse(videoVo.getVideoUrl());
        mediaSource = buildMediaSource(uri);
        player.setPlayWhenReady(playWhenReady);
        // Lets the first BUFFERING after this bind show the cover picture; later buffering hides
        // it.
        coverPending = true;

        // A listener left on a reused player by an earlier helper is removed before this one is added.
        if (playerView.getTag(R.id.video_player_view) instanceof Player.EventListener) {
            player.removeListener((Player.EventListener) playerView.getTag(R.id.video_player_view));
        }
        final VideoStatusListener statusListener = new VideoStatusListener();
        // The listener is stored as a tag so the next bind on the same view can remove it from the
        // shared player.
        playerView.setTag(R.id.video_player_view, statusListener);
        player.addListener(statusListener);
        playerView.setPlayer(player);
        // Resets the position to the start of the new source while keeping player state.
        player.prepare(mediaSource, true, false);
    }

    private void bindExternalInfo(VideoVo videoVo) {
        // parseLong is given 0L as its default; the value is formatted as milliseconds by
        // formatTime.
        cachedDuration = UtilGetter.parse().parseLong(videoVo.getRecordTime(), 0L);
        totalTimeText.setText(formatTime(cachedDuration));

        // Requested cover width in pixels passed to getUrlWithSize.
        final int px = 800;
        final String bgUrl = UIImageUtils.getUrlWithSize(videoVo.getPicUrl(), px);
        // Both the local path and the sized remote URL are handed to the image request.
        UIImageUtils.setImageRequests(backgroundImage, videoVo.getPicLocalPath(), bgUrl);
    }

    private void bindProxyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1350, new Class[0],
                void.class).isSupported) {
            return;
        }

        // One listener instance serves all three views, so any of them toggles playback the same
        // way.
        final StartPauseListener startPauseListener;
        startPauseListener = new StartPauseListener();
        centerStartButton.setOnClickListener(startPauseListener);
        startPauseButton.setOnClickListener(startPauseListener);
        currentTimeText.setOnClickListener(startPauseListener);

        // Retries playback after an error.
        errorTip.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1363,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                // Re-prepares the kept source without resetting the position, so playback resumes
                // where it failed.
                player.setPlayWhenReady(true);
                player.prepare(mediaSource, false, false);

                // Restores the views that onPlayerError hid.
                errorTip.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                startPauseButton.setVisibility(View.VISIBLE);
                currentTimeText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                totalTimeText.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int currentProgress, boolean b) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 1364,
                        new Class[]{SeekBar.class}, void.class).isSupported) {
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                // A negative duration means the player does not know it yet, so the cached value
                // is used.
                long duration = player.getDuration();
                if (duration < 0) {
                    duration = cachedDuration;
                }
                final long seekTo;
                // Example: duration 200,000 ms at progress 30 seeks to (200000 * 30) / 100 =
                // 60,000 ms.
                seekTo = (duration * seekBar.getProgress()) / 100;
                player.seekTo(seekTo);

                // Shows the target time at once rather than waiting for the next progress tick.
                currentTimeText.setText(formatTime(seekTo));
            }
        });
    }

    private void scheduleProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1354, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Removing first keeps at most one pending post, so READY events and the Runnable's own
        // reschedule never stack parallel loops.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 500);
    }

    private boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1355,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when playback is requested and the player is READY; paused, buffering, ended
        // and idle all count as not playing.
        return player.getPlayWhenReady()
                && player.getPlaybackState() == Player.STATE_READY;
    }

    public final String formatTime(long durationInMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(durationInMs)}, this,
                changeQuickRedirect, false, 1356, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Rounds to the nearest second: 125,600 ms gives 125 s, the remainder 600 is at least 500,
        // so 126 s, printed as 2:06.
        long durationInSec = durationInMs / 1000;
        if (durationInMs % 1000 >= 500) {
            ++durationInSec;
        }
        long minutePart;
        minutePart = durationInSec / 60;
        // Minutes are not wrapped into hours, so 3,725 s prints as 62:05; the fixed locale keeps
        // the digit format independent of the device.
        return String.format(Locale.CHINESE, "%d:%02d",
                minutePart,
                (durationInSec - minutePart * 60));
    }

    private MediaSource buildMediaSource(final Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 1357,
                new Class[]{Uri.class}, MediaSource.class);
        if (result.isSupported) {
            return (MediaSource) result.result;
        }

        // Builds a progressive (non-adaptive) source over HTTP with the default extractors for the
        // container format.
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    private String getLoadErrorTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1358,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Chooses the message from network availability: a resource string when offline, a fixed
        // text otherwise.
        return !UtilGetter.device().isNetworkAvailable() ?
                UtilGetter.app().getStringById(R.string.net_useless_tip)
                : "加载失败请重试";
    }

    /**
     * Maps player state changes and errors onto the visibility of the page's overlay views and the
     * start/pause icon.
     */
    public class VideoStatusListener implements Player.EventListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadingChanged(boolean b) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (PatchProxy.proxy(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0),
                            new Integer(playbackState)}, this, changeQuickRedirect, false, 1367,
                    new Class[]{boolean.class, int.class}, void.class).isSupported) {
                return;
            }

            // STATE_IDLE and any other state fall to default and leave the views as they are.
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    centerStartButton.setVisibility(View.GONE);
                    // Clearing the flag here means only the first buffering shows the cover.
                    if (coverPending) {
                        coverPending = false;
                        backgroundImage.setVisibility(View.VISIBLE);
                    } else {
                        backgroundImage.setVisibility(View.GONE);
                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorTip.setVisibility(View.GONE);
                    break;
                case Player.STATE_READY:
                    backgroundImage.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    // Playing shows the pause icon and starts the progress loop; ready but paused
                    // shows the center start button instead.
                    if (playWhenReady) {
                        centerStartButton.setVisibility(View.GONE);
                        startPauseButton.setImageResource(R.drawable.ic_pause);
                        scheduleProgressUpdate();
                    } else {
                        centerStartButton.setVisibility(View.VISIBLE);
                        startPauseButton.setImageResource(R.drawable.ic_start);
                    }
                    break;
                case Player.STATE_ENDED:
                    centerStartButton.setVisibility(View.VISIBLE);
                    backgroundImage.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);

                    startPauseButton.setImageResource(R.drawable.ic_start);
                    // Forces a full bar and shows the full duration, since the progress loop stops
                    // once isPlaying turns false. StartPauseListener reads this 100 to restart
                    // from the beginning.
                    seekBar.setProgress(100);
                    currentTimeText.setText(formatTime(player.getDuration()));
                    break;
                default:break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1368,
                    new Class[]{ExoPlaybackException.class}, void.class).isSupported) {
                return;
            }

            // Hides the player and every control, leaving only the error tip, whose click listener
            // undoes this and retries.
            centerStartButton.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            startPauseButton.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            currentTimeText.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            totalTimeText.setVisibility(View.GONE);
            errorTip.setVisibility(View.VISIBLE);
            final String tip;
            tip = getLoadErrorTip();
            errorTip.setText(tip);
        }
    }

    /**
     * Toggles playWhenReady from the center button, the start/pause icon or the current-time text,
     * and restarts from zero after the end.
     */
    @NBSInstrumented
    public class StartPauseListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1366,
                    new Class[]{View.class}, void.class).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            final boolean playing = player.getPlayWhenReady();
            final int state = player.getPlaybackState();
            // playWhenReady is checked rather than isPlaying, so a buffering player with play
            // requested is paused by a click.
            if (playing) {
                // At the end with play still requested, seeking to 0 is enough to restart, because
                // playWhenReady stays true.
                if (state == Player.STATE_ENDED) {
                    player.seekTo(0);
                    currentTimeText.setText(formatTime(0));
                    seekBar.setProgress(0);

                    startPauseButton.setImageResource(R.drawable.ic_pause);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                startPauseButton.setImageResource(R.drawable.ic_start);
                player.setPlayWhenReady(false);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // A full bar, as set on STATE_ENDED, means a paused-at-end video; it is rewound before
            // play resumes.
            if (seekBar.getProgress() == 100) {
                player.seekTo(0);
                currentTimeText.setText(formatTime(0));
                seekBar.setProgress(0);
            }

            startPauseButton.setImageResource(R.drawable.ic_pause);
            player.setPlayWhenReady(true);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
