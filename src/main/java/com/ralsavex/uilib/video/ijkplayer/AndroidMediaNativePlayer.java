/*
 * Adapts android.media.MediaPlayer to IMediaPlayer: each command goes straight to one private
 * MediaPlayer, and each listener setter wraps the given listener so callbacks report this adapter
 * rather than the platform player. Calls follow MediaPlayer's states, so the data source and
 * surface come before prepareAsync, and start is valid only after the prepared callback.
 */
package com.ralsavex.uilib.video.ijkplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * 以系统 MediaPlayer 为内核的播放器，回调转给 IMediaPlayer 的监听
 */
public class AndroidMediaNativePlayer implements IMediaPlayer {

    /**
     * Created with the adapter and never replaced, so after release() this object cannot play
     * again.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Not part of IMediaPlayer, so callers need the concrete type to reach it.
     */
    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The cast keeps only the low 32 bits: 2147483648L becomes -2147483648, so positions
        // beyond Integer.MAX_VALUE milliseconds do not survive.
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        // MediaPlayer returns an int, which is widened here to long with its value unchanged.
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        // A null listener clears the platform callback; otherwise the lambda ignores mp and passes
        // this, so callers only ever see the IMediaPlayer wrapper.
        mediaPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        mediaPlayer.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // 系统播放器不报告像素宽高比，按 1:1 传出
        mediaPlayer.setOnVideoSizeChangedListener(listener == null ? null : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        // The listener's boolean is returned to MediaPlayer unchanged, so it decides whether the
        // error counts as handled.
        mediaPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        mediaPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
