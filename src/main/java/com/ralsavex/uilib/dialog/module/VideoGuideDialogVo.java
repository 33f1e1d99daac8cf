/*
 * Holds the settings for a video guide dialog: title, cover image, video URL, size, dimensions,
 * duration, mute, autoplay and an auto-pop flag. Instances come only from create(), and most
 * setters return this so that calls can be chained, e.g.
 * create().setTitle(t).setVideoUrl(u).setMute(true). setAutoPop returns void, so it must be called
 * as a separate statement.
 */
package com.ralsavex.uilib.dialog.module;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class VideoGuideDialogVo {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 是否静音
    private boolean isMute = false;

    // 是否自动播放 默认开启
    private boolean isAutoPlay = true;

    @Keep
    private String title; // 标题
    @Keep
    private String picUrl; // 图片链接
    @Keep
    private String videoUrl; // 视频链接
    @Keep
    private long videoSize; // 视频大小
    @Keep
    private int width; // 视频宽度
    @Keep
    private int height; // 视频高度
    @Keep
    private long recordTime; // 视频时长
    /**
     * The default of 0 means the dialog does not pop up on its own.
     */
    private int autoPop; // 是否直接弹出 1 自动弹出，其他不弹出

    /**
     * The constructor is private, so create() is the only way to get an instance; create() may
     * also return an instance supplied by the patch proxy.
     */
    private VideoGuideDialogVo() {
    }

    public static VideoGuideDialogVo create() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 11306, new Class[]{}, VideoGuideDialogVo.class);
        if (proxyResult.isSupported) {
            return (VideoGuideDialogVo) proxyResult.result;
        }
        return new VideoGuideDialogVo();
    }

    public boolean isMute() {
        return isMute;
    }

    public VideoGuideDialogVo setMute(boolean mute) {
        isMute = mute;
        return this;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public VideoGuideDialogVo setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VideoGuideDialogVo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public VideoGuideDialogVo setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public VideoGuideDialogVo setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public VideoGuideDialogVo setVideoSize(long videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoGuideDialogVo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public VideoGuideDialogVo setHeight(int height) {
        this.height = height;
        return this;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public VideoGuideDialogVo setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public int getAutoPop() {
        return autoPop;
    }

    public void setAutoPop(int autoPop) {
        this.autoPop = autoPop;
    }

    /**
     * True only when autoPop is exactly 1; the default 0, as well as 2 or -1, all give false.
     */
    public boolean isAutoPop() {
        return this.autoPop == 1;
    }
}
