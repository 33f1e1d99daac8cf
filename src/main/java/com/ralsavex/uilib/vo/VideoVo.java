/*
 * Mutable data holder for one video. Some fields have getters and setters; others, such as the md5
 * values, size, voice content and creation time, are only set here and are read by nothing in this
 * class.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

/**
 * 视频信息：封面和视频的网络地址或本地路径、时长、尺寸等
 */
@Keep
public class VideoVo {
    private String picUrl;
    private String videoUrl;
    private String picLocalPath;
    private String videoLocalPath;
    private String picmd5;
    private String videomd5;
    /**
     * 时长（毫秒）的十进制文本
     */
    private String recordTime;
    private String videoSize;
    private int width;
    private int height;
    private String voiceContent;
    private String createTime;
    private String fromLocal;
    /**
     * 附带的原始数据，接收方可由此取回完整的媒体数据
     */
    private transient Object attachment;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public void setPicmd5(String picmd5) {
        this.picmd5 = picmd5;
    }

    public void setVideomd5(String videomd5) {
        this.videomd5 = videomd5;
    }

    public String getRecordTime() {
        return recordTime;
    }

    /**
     * Stored as text, so callers must parse it before any arithmetic; a null or non-numeric value
     * is not checked here.
     */
    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * 0 until set; nothing ties width and height to the actual video.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromLocal(String fromLocal) {
        this.fromLocal = fromLocal;
    }

    /**
     * attachment is transient, so Java serialisation, and Gson by default, leave it out; after
     * such a round trip it reads as null.
     */
    public Object getAttachment() {
        return attachment;
    }

    /**
     * Any object is accepted, including null; the reader must know its type to cast it.
     */
    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }
}
