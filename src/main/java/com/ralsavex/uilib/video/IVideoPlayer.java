/*
 * Playback commands and state queries for a controller; positions and durations are longs, and
 * buffering progress is an int percentage.
 */
package com.ralsavex.uilib.video;

/**
 * 视频播放器：控制器通过它控制播放并读取播放状态
 */
public interface IVideoPlayer {

    void start();

    void resume();

    void pause();

    void seekTo(long position);

    boolean isPaused();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isIdle();

    boolean isCompleted();

    boolean isBuffering();

    int getBufferPercentage();

    long getCurrentPosition();

    long getDuration();
}
