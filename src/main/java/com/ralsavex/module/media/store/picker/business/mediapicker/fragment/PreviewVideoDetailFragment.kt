/*
 * Shows one local video in a preview page using an ExoPlayer that has no built-in controls. The
 * fragment drives its own play icon, loading and error overlays, seek bar, time labels and mute
 * button. onCreateView inflates the binding, wires the listeners, builds the player and loads the
 * file paused and muted. The player's state callbacks then switch the overlays and start a
 * half-second main-thread poll that moves the seek bar while playback runs. onDestroyView releases
 * the player, the binding and any audio focus held while unmuted.
 */
package com.ralsavex.module.media.store.picker.business.mediapicker.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.FileDataSource
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.base.utils.MediaStoreAudioUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreTimeUtils
import com.ralsavex.module.media.store.base.utils.MediaStoreUriUtils
import com.ralsavex.module.media.store.picker.R
import com.ralsavex.module.media.store.picker.databinding.MediaStoreAdapterPreviewVideoBinding
import com.ralsavex.module.utils.harmony.UtilExport
import java.io.File

/**
 * 视频预览
 */
class PreviewVideoDetailFragment : Fragment() {
    
    companion object {
        const val TAG = "PreviewVideoDetailFragment"
        private const val EXTRA_VIDEO_FILE = "video_file"

        /**
         * The video travels through the arguments bundle so it survives fragment recreation.
         */
        fun create(data: VideoFile?): PreviewVideoDetailFragment {
            val fragment = PreviewVideoDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(EXTRA_VIDEO_FILE, data) }
            return fragment
        }
    }
    
    /**
     * Read from the arguments once, on first access. It is null when the fragment has no arguments
     * or no video, and in that case prepareMediaSource loads nothing.
     */
    val data: VideoFile? by lazy { arguments?.getParcelable<VideoFile>(EXTRA_VIDEO_FILE) }
    
    private var exoPlayer: SimpleExoPlayer? = null
    private var videoBinding: MediaStoreAdapterPreviewVideoBinding? = null
    
    /**
     * Holds the current mute state, so the mute button can flip it and onDestroyView knows whether
     * audio focus may be held. It starts true to match the muted start set in onCreateView.
     */
    private var lastMute = true
    
    /**
     * Main-looper handler that carries the progress poll; it is created on first use.
     */
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler: Handler
        get() = handlerLazy.value
    
    /**
     * Each run updates the time label and seek bar from the player. It schedules itself again only
     * while the player is playing, so pausing, ending or clearing the player ends the loop without
     * a cancel.
     */
    private val runnableLazy = lazy {
        Runnable {
            exoPlayer?.let {
                if (it.isPlaying) {
                    setPlayerProgress(it.currentPosition, it.duration)
                    postCalcTimeRunnable()
                }
            }
        }
    }
    private val runnable: Runnable
        get() = runnableLazy.value
    
    private val playEventListener = object : Player.EventListener {
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        }
    
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        }
    
        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }
    
        override fun onLoadingChanged(isLoading: Boolean) {
        
        }
    
        // Only buffering, ready and ended change the UI. A pause through playWhenReady also
        // arrives here with state READY, which lets onPlayerReady show the play icon again.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            ZLog.log("[$TAG] -> onPlayerStateChanged, playWhenReady=$playWhenReady playbackState=$playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> onPlayerLoading()
                Player.STATE_READY -> onPlayerReady()
                Player.STATE_ENDED -> onPlayerEnd()
            }
        }
    
        override fun onRepeatModeChanged(repeatMode: Int) {}
    
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }
    
        override fun onPlayerError(error: ExoPlaybackException) {
            ZLog.logThrowable("[$TAG] -> onPlayerError", error)
            this@PreviewVideoDetailFragment.onPlayerError(error)
        }
    
        override fun onPositionDiscontinuity(reason: Int) {
        }
    
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        }
    
        override fun onSeekProcessed() {
        }
    
        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        }
    }
    
    private fun initPlayer() {
        // Builds a new player on each call. It is called only from onCreateView, and onDestroyView
        // releases and clears it.
        exoPlayer = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(DefaultTrackSelector(requireContext()))
            .setLoadControl(DefaultLoadControl.Builder().createDefaultLoadControl())
            .build()
        exoPlayer?.addListener(playEventListener)
        // Runs before the view is attached, so playerView receives a player already prepared and
        // paused at position 0.
        prepareMediaSource()
        videoBinding?.apply {
            val player = exoPlayer ?: return@apply
            playerView.player = player
            playerView.useController = false
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // A tap toggles playback. If the player is playing but has ended, it rewinds, and
            // since playWhenReady stays true, playback restarts. If paused with the bar at 100, as
            // onPlayerEnd leaves it, it rewinds before playing so playback does not start at the
            // end.
            root.setOnClickListener {
                val playWhenReady = player.playWhenReady
                if (playWhenReady) {
                    if (player.playbackState == Player.STATE_ENDED) {
                        resetProgress()
                    } else {
                        player.playWhenReady = false
                    }
                } else {
                    if (videoSeekBar.progress == 100) {
                        resetProgress()
                    }
                    player.playWhenReady = true
                }
            }
        }
    }
    
    private fun initSeekBar() {
        videoBinding?.videoSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Falls back to the VideoFile duration only when there is no player. With neither,
                // the touch is ignored.
                val total = exoPlayer?.duration ?: data?.duration ?: return
                // Maps the 0–100 bar onto milliseconds: a duration of 60000 with progress 25 gives
                // 15000. Multiplying before dividing keeps the Long result exact to the
                // millisecond.
                val newCurrentPosition = total * seekBar.progress / 100
                exoPlayer?.seekTo(newCurrentPosition)
                // Sets the label at once, because the poll only runs while playing.
                videoBinding?.videoCurrentTime?.text = MediaStoreTimeUtils.formatDuration(newCurrentPosition)
            }
        })
    }
    
    private fun resetProgress() {
        exoPlayer?.apply {
            seekTo(0)
            setPlayerProgress(0, duration)
        }
    }
    
    /**
     * A negative value skips its part of the update. Progress is a percentage computed in float
     * and then truncated: current 15000 of duration 60000 gives 25.
     */
    private fun setPlayerProgress(current: Long, duration: Long) {
        videoBinding?.apply {
            if (current >= 0) {
                videoCurrentTime.text = MediaStoreTimeUtils.formatDuration(current)
                videoSeekBar.progress = (current * 100f / duration).toInt()
            }
            if (duration >= 0) {
                videoTotalTime.text = MediaStoreTimeUtils.formatDuration(duration)
            }
        }
    }
    
    /**
     * Removing first keeps at most one pending poll, so repeated READY callbacks do not stack
     * timers.
     */
    private fun postCalcTimeRunnable() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 500)
    }
    
    private fun onPlayerLoading() {
        videoBinding?.apply {
            videoLoadingContainer.visibility = View.VISIBLE
            videoErrorContainer.visibility = View.GONE
            videoPlayIcon.visibility = View.GONE
        }
    }
    
    /**
     * Starts the poll only when the player is really playing. A player that is ready but paused
     * shows the play icon instead.
     */
    private fun onPlayerReady() {
        videoBinding?.apply {
            videoLoadingContainer.visibility = View.GONE
            videoErrorContainer.visibility = View.GONE
            if (exoPlayer?.isPlaying == true) {
                videoPlayIcon.visibility = View.GONE
                postCalcTimeRunnable()
            } else {
                videoPlayIcon.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * The error overlay's click listener calls prepareMediaSource, which serves as the retry.
     */
    private fun onPlayerError(error: ExoPlaybackException) {
        videoBinding?.apply {
            videoLoadingContainer.visibility = View.GONE
            videoErrorContainer.visibility = View.VISIBLE
            videoPlayIcon.visibility = View.GONE
            videoError.text = "视频加载失败，请重试！"
        }
    }
    
    /**
     * Stops the poll and fills the bar to 100. The root click handler checks for that value to
     * rewind before replaying.
     */
    private fun onPlayerEnd() {
        handler.removeCallbacks(runnable)
        videoBinding?.apply {
            videoLoadingContainer.visibility = View.GONE
            videoErrorContainer.visibility = View.GONE
            videoPlayIcon.visibility = View.VISIBLE
        }
        exoPlayer?.let {
            setPlayerProgress(it.duration, it.duration)
        }
    }
    
    /**
     * Does nothing when there is no player, no video, or a uri that cannot be resolved to a file
     * path, and the current overlay then stays as it is. Otherwise it plays the resolved path as a
     * progressive file source.
     */
    private fun prepareMediaSource() {
        val player = exoPlayer ?: return
        val data = data ?: return
        val filePath = MediaStoreUriUtils.getRealPathFromUri(requireContext().contentResolver, data.uri) ?: return
        val dataSourceFactory = FileDataSource.Factory()
        val videoSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.fromFile(File(filePath)))
        // Loading always starts paused. prepare with both reset flags drops the old position and
        // state, so a retry or a replay after the end begins at 0.
        player.setPlayWhenReady(false)
        player.prepare(videoSource, true, true)
        player.seekTo(0)
        // Uses the VideoFile duration because the player may not know its duration until loading
        // finishes. this.data is the lazy property, which the local copy above has already shown
        // to be non-null.
        setPlayerProgress(0, this.data!!.duration)
    }
    
    private fun isHarmonyOS(): Boolean {
        var isHarmonyOs = false
        try {
            val clz = Class.forName("com.huawei.system.BuildEx")
            val getOsBrandMethod = clz.getMethod("getOsBrand")
            val osBrand = getOsBrandMethod.invoke(clz)
            isHarmonyOs = "harmony" == osBrand
        } catch (ignored: Throwable) {
        }
        return isHarmonyOs
    }
    
    /**
     * Audio focus is requested or released only while playing, but the volume and icon change in
     * both cases. Unmuting a paused video therefore takes no focus, while onDestroyView releases
     * focus whenever the last state was unmuted.
     */
    private fun setMute(mute: Boolean) {
        val player = exoPlayer ?: return
        lastMute = mute
        if (player.isPlaying) {
            if (mute) {
                MediaStoreAudioUtils.releaseAudioFocus(requireContext())
            } else {
                MediaStoreAudioUtils.requestAudioFocus(requireContext())
            }
        }
        if (!mute) {
            player.volume = 1f
            videoBinding?.videoMute?.setImageResource(R.drawable.media_store_video_mute_off)
        } else {
            player.volume = 0f
            videoBinding?.videoMute?.setImageResource(R.drawable.media_store_video_mute_on)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before initSeekBar and initPlayer, because both of them, and the
        // progress update inside prepareMediaSource, reach the views through videoBinding.
        val binding = MediaStoreAdapterPreviewVideoBinding.inflate(inflater, container, false)
        videoBinding = binding
        videoBinding?.apply {
            lifecycleOwner = viewLifecycleOwner
            // The empty listener consumes taps on the loading overlay, so they do not reach the
            // root's play and pause toggle.
            videoLoadingContainer.setOnClickListener { }
            videoErrorContainer.setOnClickListener {
                prepareMediaSource()
            }
            videoMute.setOnClickListener { setMute(!lastMute) }
            // The root switches to a software layer when the isHarmonyOs check passes with a major
            // version below 3.
            val isHarmonyOS = UtilExport.HARMONY_OS.isHarmonyOs()
            if (isHarmonyOS && UtilExport.HARMONY_OS.harmonyOsMajorVersion() < 3) {
                root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }
        initSeekBar()
        initPlayer()
        // The loading overlay stays until the player reports READY, ENDED or an error.
        onPlayerLoading()
        // Must follow initPlayer, because setMute returns early when there is no player. Every
        // preview therefore starts at volume 0.
        setMute(true)
        return videoBinding?.root
    }
    
    /**
     * The binding is cleared and the player released and set to null, so a poll still queued on
     * the handler finds exoPlayer null and does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!lastMute) {
            MediaStoreAudioUtils.releaseAudioFocus(requireContext())
        }
        videoBinding = null
        exoPlayer?.apply {
            removeListener(playEventListener)
            release()
        }
        exoPlayer = null
    }
    
    /**
     * Pausing through playWhenReady keeps the position, so a later tap resumes from the same
     * point.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.apply {
            if (isPlaying) {
                playWhenReady = false
            }
        }
    }
    
    /**
     * An ended video is reloaded paused at 0, so the page comes back ready to replay.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer?.apply {
            if (playbackState == Player.STATE_ENDED) {
                prepareMediaSource()
            }
        }
    }
    
}
