/*
 * Binds one video page's views to an ExoPlayer and keeps the controls in step with playback. The
 * constructor looks up the views, builds the progress poller, attaches a player and its listener,
 * and then wires the click and seek handlers. From then on, VideoStatusListener switches the
 * cover, loading, error and button views on each playback state. While the video plays, the
 * runnable redraws the time and seek bar every 500 ms. The buttons, the seek bar and the error tip
 * all act on the shared player and mediaSource.
 */
package com.ralsavex.base.preview.luxury;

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

import androidx.annotation.NonNull;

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
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Locale;

public class LuxuryLocalMediaPagerV2VideoDataHelper {
    public final View anchorView;
    public PlayerView videoPlayerView;
    public TextView errorTip;
    public SimpleDraweeView coverImage;
    public ImageView centerStartButton;
    public ImageView startPauseButton;
    public TextView currentTimeView;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public LinearLayout loadingView;
    public SimpleExoPlayer player;
    /**
     * Set each time a player is attached, so that only the first buffering after that keeps the
     * cover image visible.
     */
    public boolean coverPending;
    public MediaSource mediaSource;
    /**
     * Starts from the record time and is used when the player cannot yet report a duration; 0
     * means unknown until playback supplies one.
     */
    public long durationMs;
    public Handler handler;
    public Runnable progressUpdater;

    /**
     * The order of calls matters. The views must be found first because every later step reads
     * them. The handler must exist before the player listener can call scheduleProgressUpdate.
     */
    public LuxuryLocalMediaPagerV2VideoDataHelper(View topInspectInfoContainer, VideoVo videoVo, boolean isCurrentVideo, View anchorView) {
        initMemberVariable(topInspectInfoContainer);
        initProgressUpdater();
        initPlayController(videoVo, isCurrentVideo);
        initListener();
        this.anchorView = anchorView;
        // A record time that cannot be parsed gives 0, which the progress poller later replaces
        // with the player's own duration.
        durationMs = UtilGetter.number().parseLong(videoVo.getRecordTime(), 0L);
        totalTimeView.setText(formatTime(durationMs));
        String picUrl = UIImageUtils.getUrlWithSize(videoVo.getPicUrl(), 800);
        UIImageUtils.setImageRequests(coverImage, videoVo.getPicLocalPath(), picUrl);
    }

    /**
     * Three views share one start/pause listener, so tapping the current time toggles playback as
     * well.
     */
    private void initListener() {
        StartPauseListener listener = new StartPauseListener();
        centerStartButton.setOnClickListener(listener);
        startPauseButton.setOnClickListener(listener);
        currentTimeView.setOnClickListener(listener);
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                player.setPlayWhenReady(true);
                // Retries after an error. Passing false, false keeps the current position and
                // state, so playback resumes where it failed instead of restarting.
                player.prepare(mediaSource, false, false);
                errorTip.setVisibility(View.GONE);
                videoPlayerView.setVisibility(View.VISIBLE);
                startPauseButton.setVisibility(View.VISIBLE);
                currentTimeView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                totalTimeView.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                // The player reports a negative duration until it knows the real one, so the
                // stored durationMs is used instead. For example, a duration of 120000 ms and a
                // progress of 25 give 120000 * 25 / 100 = 30000 ms, shown as "0:30".
                long duration = player.getDuration();
                if (duration < 0) {
                    duration = durationMs;
                }
                long time = duration * seekBar.getProgress() / 100;
                player.seekTo(time);
                currentTimeView.setText(formatTime(time));
            }
        });

    }

    /**
     * Reuses a SimpleExoPlayer already attached to the view when there is one, and builds a new
     * player only otherwise. As a result, pages that share one PlayerView share one player.
     */
    private void initPlayController(VideoVo videoVo, boolean isCurrentVideo) {
        if (videoPlayerView.getPlayer() instanceof SimpleExoPlayer) {
            player = (SimpleExoPlayer) videoPlayerView.getPlayer();
        }
        if (player == null) {
            player = new SimpleExoPlayer.Builder(videoPlayerView.getContext()).build();
        }
        Uri videoUrlUri = Uri.parse(videoVo.getVideoUrl());
        mediaSource = getVideoMediaSource(videoUrlUri);
        // Only the page currently shown starts playing as soon as it is ready. The other pages
        // only prepare.
        player.setPlayWhenReady(isCurrentVideo);
        coverPending = true;
        // A listener left on a reused player by an earlier helper is removed before this one is added.
        if (videoPlayerView.getTag(R.id.video_player_view) instanceof Player.EventListener) {
            player.removeListener((Player.EventListener) videoPlayerView.getTag(R.id.video_player_view));
        }
        final VideoStatusListener statusListener = new VideoStatusListener();
        videoPlayerView.setTag(R.id.video_player_view, statusListener);
        player.addListener(statusListener);
        videoPlayerView.setPlayer(player);
        // resetPosition is true here, so each newly attached video starts from the beginning.
        player.prepare(mediaSource, true, false);
    }

    /**
     * The handler runs on the main looper because the runnable touches views.
     */
    private void initProgressUpdater() {
        handler = new Handler(Looper.getMainLooper());
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // The runnable stops rescheduling itself once playback is paused or no longer
                // ready. The STATE_READY branch of the listener starts it again.
                if (shouldUpdateProgress()) {
                    seekBar.setSecondaryProgress(player.getBufferedPercentage());
                    long currentPosition = player.getCurrentPosition();
                    if (currentPosition >= 0) {
                        currentTimeView.setText(formatTime(currentPosition));
                        long duration = player.getDuration();
                        // The seek bar runs from 0 to 100. For example, a position of 45000 ms in
                        // a duration of 180000 ms gives 25.
                        seekBar.setProgress((int) (currentPosition * 100f / duration));
                        // Fills in the total time once when the record time gave nothing.
                        if (durationMs == 0 && duration >= 0) {
                            durationMs = duration;
                            totalTimeView.setText(formatTime(durationMs));
                        }
                    }
                    scheduleProgressUpdate();
                }
            }
        };
    }

    private void initMemberVariable(View topInspectInfoContainer) {
        videoPlayerView = topInspectInfoContainer.findViewById(R.id.video_player_view);
        errorTip = topInspectInfoContainer.findViewById(R.id.error_tip);
        coverImage = topInspectInfoContainer.findViewById(R.id.bg_first_pic);
        centerStartButton = topInspectInfoContainer.findViewById(R.id.center_start);
        LinearLayout seekController = topInspectInfoContainer.findViewById(R.id.layout_seek);
        startPauseButton = topInspectInfoContainer.findViewById(R.id.iv_start_or_pause);
        currentTimeView = topInspectInfoContainer.findViewById(R.id.tv_current_time);
        seekBar = topInspectInfoContainer.findViewById(R.id.seek);
        totalTimeView = topInspectInfoContainer.findViewById(R.id.tv_total_time);
        loadingView = topInspectInfoContainer.findViewById(R.id.loading);
        // Widens the touch area of the seek bar to the full display width and 40 dp of height from
        // the seek row's top-left corner. This makes the thin bar easier to grab.
        seekController.setTouchDelegate(new TouchDelegate(new Rect(0, 0,
                UtilGetter.device().getDisplayWidth(), UtilGetter.math().dp2px(40)), seekBar));
        // The built-in controller is turned off because this class draws its own buttons, time
        // labels and seek bar.
        videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        videoPlayerView.setUseController(false);
    }

    /**
     * Streams the URI progressively over HTTP, with the default extractors picking the container
     * format.
     */
    private MediaSource getVideoMediaSource(Uri uriVideo) {
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uriVideo));
    }

    private void scheduleProgressUpdate() {
        // Removing any pending post first keeps at most one update queued, even when both the
        // listener and the runnable schedule one.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 500);
    }

    /**
     * Progress is only polled while playback is actually advancing.
     */
    private boolean shouldUpdateProgress() {
        return player.getPlayWhenReady() && player.getPlaybackState() == SimpleExoPlayer.STATE_READY;
    }

    /**
     * Rounds to the nearest second, then splits it into minutes and seconds. For example, 61500 ms
     * gives 61 seconds plus 1 for the half second, which is 62 and shows as "1:02". Minutes are
     * not wrapped into hours.
     */
    public final String formatTime(long ms) {
        long sTime = ms / 1000;
        if (ms % 1000 >= 500) {
            sTime++;
        }
        long m = sTime / 60;
        long s = sTime - m * 60;
        return String.format(Locale.CHINESE, "%d:%02d", m, s);
    }

    /**
     * Maps player events onto the view state. The empty overrides only satisfy the interface.
     */
    public class VideoStatusListener implements Player.EventListener {

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        }

        /**
         * Any playback error hides the video and its controls and leaves only the error tip, which
         * can be tapped to retry.
         */
        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            centerStartButton.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            startPauseButton.setVisibility(View.GONE);
            videoPlayerView.setVisibility(View.GONE);
            currentTimeView.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            totalTimeView.setVisibility(View.GONE);
            errorTip.setVisibility(View.VISIBLE);
            String tipText;
            // The tip text depends on connectivity: a fixed retry message when a network is
            // available, and the app's no-network string when it is not.
            if (UtilGetter.device().isNetworkAvailable()) {
                tipText = "加载失败请重试";
            } else {
                tipText = UtilGetter.app().getStringById(R.string.net_useless_tip);
            }
            errorTip.setText(tipText);
        }

        @Override
        public void onPlayerStateChanged(boolean isPlayWhenReady, int playbackState) {
            switch (playbackState) {
                case SimpleExoPlayer.STATE_BUFFERING:
                    centerStartButton.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    errorTip.setVisibility(View.GONE);
                    // The cover stays visible only during the first buffering
                    if (coverPending) {
                        coverPending = false;
                        coverImage.setVisibility(View.VISIBLE);
                    } else {
                        coverImage.setVisibility(View.GONE);
                    }
                    break;
                case SimpleExoPlayer.STATE_READY:
                    coverImage.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    // Playing hides the center button, shows the pause icon and starts polling.
                    // Ready while paused shows the play controls instead.
                    if (isPlayWhenReady) {
                        centerStartButton.setVisibility(View.GONE);
                        startPauseButton.setImageResource(R.drawable.ic_pause);
                        scheduleProgressUpdate();
                    } else {
                        centerStartButton.setVisibility(View.VISIBLE);
                        startPauseButton.setImageResource(R.drawable.ic_start);
                    }
                    break;
                case SimpleExoPlayer.STATE_ENDED:
                    centerStartButton.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorTip.setVisibility(View.GONE);
                    startPauseButton.setImageResource(R.drawable.ic_start);
                    // At the end, the bar is pinned full and the time shows the total duration.
                    // The start/pause listener relies on a progress of 100 to restart from 0.
                    seekBar.setProgress(100);
                    currentTimeView.setText(formatTime(player.getDuration()));
                    break;
            }
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        }
    }

    /**
     * Toggles playback. An ended video is rewound, and pausing or resuming only flips
     * playWhenReady.
     */
    public class StartPauseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            boolean playWhenReady = player.getPlayWhenReady();
            int playbackState = player.getPlaybackState();
            if (playWhenReady) {
                // After the end, playWhenReady can still be true. Seeking to 0 alone therefore
                // restarts playback, so the pause icon is shown.
                if (playbackState == SimpleExoPlayer.STATE_ENDED) {
                    player.seekTo(0);
                    currentTimeView.setText(formatTime(0));
                    seekBar.setProgress(0);
                    startPauseButton.setImageResource(R.drawable.ic_pause);
                    return;
                }
                startPauseButton.setImageResource(R.drawable.ic_start);
                player.setPlayWhenReady(false);
                return;
            }
            // A full bar means the last run finished, so playback restarts from the beginning
            // instead of resuming at the end.
            if (seekBar.getProgress() == 100) {
                player.seekTo(0);
                currentTimeView.setText(formatTime(0));
                seekBar.setProgress(0);
            }
            startPauseButton.setImageResource(R.drawable.ic_pause);
            player.setPlayWhenReady(true);
        }
    }
}
