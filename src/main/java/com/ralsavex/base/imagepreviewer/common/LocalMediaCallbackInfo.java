/*
 * Mutable message object with public fields that a local media page fills and passes back; which
 * fields are set depends on the event named in mediaPath.
 */
package com.ralsavex.base.imagepreviewer.common;

import androidx.annotation.NonNull;

/**
 * What a local media page reports to its opener: mediaPath names the event ("close", "slide",
 * "videoNotVisible", "imageModified*"...), mediaType the position, mediaUrl and mediaName the
 * image and video urls.
 */
public class LocalMediaCallbackInfo {
    public String mediaPath;
    public String mediaUrl;
    public String mediaName;
    public int mediaType;
    public LuxuryMediaData mediaData;
    public ImageModifiedUploadInfo modifiedUploadInfo;

    /**
     * Upload state of an edited image: index the percent, url the uploaded url, path and key the
     * error message and code of a failure.
     */
    public static class ImageModifiedUploadInfo {
        public int index;
        public String url;
        public String path;
        public String key;
    }

    @NonNull
    @Override
    public String toString() {
        // mediaData and modifiedUploadInfo are left out, so a log line shows only the event, the
        // two urls and the position.
        return "LocalMediaCallbackInfo{mediaPath='" + mediaPath + "', mediaUrl='" + mediaUrl + "', mediaName='"
                + mediaName + "', mediaType=" + mediaType + "}";
    }
}
