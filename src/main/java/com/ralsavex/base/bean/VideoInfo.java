/*
 * Describes a video: remote URLs and local file paths for the video and its cover, checksums,
 * size, duration, width and height kept as strings, a music URL, two 0/1 flags and a GIF start/end
 * pair. It is parcelable through CREATOR, and writeToParcel and the Parcel constructor move all
 * seventeen fields in one shared order. Cover images live in coverFiles, which setCoverFile resets
 * to a single entry and getShowCovers fills lazily from a "|"-separated coverUrl when it is empty.
 * Parceling, setCoverFile, getShowCovers and toString first let PatchProxy supply a result.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * As in the other parcelable beans, the raw createFromParcel and newArray try PatchProxy first
     * and then delegate to the typed _2 methods.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VideoInfo createFromParcel_2(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 346, new Class[]{Parcel.class}, VideoInfo.class);
            if (result.isSupported) {
                return (VideoInfo)result.result;
            } else {
                return new VideoInfo(in);
            }
        }

        public VideoInfo[] newArray_2(int size) {
            return new VideoInfo[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 348, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else {
                return this.createFromParcel_2(in);
            }
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[])result.result;
            } else {
                return this.newArray_2(size);
            }
        }
    };
    private String coverFile;
    /**
     * The list handed out by getShowCovers is this field itself, so a caller that changes it
     * changes this object, and setCoverFile clears it in place.
     */
    private List<String> coverFiles;
    private String coverMD5;
    private String coverUrl;
    /**
     * fairtype and filtertype hold 1 or 0 when set through the boolean setters, but the getters
     * and the Parcel carry the raw int.
     */
    private int fairtype;
    private int filtertype;
    private long gifEndtTime;
    private long gifStartTime;
    private String height;
    private String musicUrl;
    private String videoFile;
    private String videoId;
    private String videoMD5;
    private long videoSize;
    private String videoTime;
    private String videoUrl;
    private String width;

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores values without names, so this order must match the Parcel constructor line for
     * line; coverFiles goes out through writeStringList and comes back via createStringArrayList,
     * so a null list round-trips as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 344, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.coverMD5);
            dest.writeString(this.videoTime);
            dest.writeLong(this.videoSize);
            dest.writeInt(this.fairtype);
            dest.writeInt(this.filtertype);
            dest.writeString(this.width);
            dest.writeString(this.height);
            dest.writeString(this.musicUrl);
            dest.writeString(this.coverUrl);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoFile);
            dest.writeString(this.videoMD5);
            dest.writeString(this.videoId);
            dest.writeString(this.coverFile);
            dest.writeStringList(this.coverFiles);
            dest.writeLong(this.gifStartTime);
            dest.writeLong(this.gifEndtTime);
        }
    }

    public VideoInfo() {
    }

    /**
     * Reads mirror writeToParcel field for field; a new field must be added at the same position
     * in both methods.
     */
    public VideoInfo(Parcel in) {
        this.coverMD5 = in.readString();
        this.videoTime = in.readString();
        this.videoSize = in.readLong();
        this.fairtype = in.readInt();
        this.filtertype = in.readInt();
        this.width = in.readString();
        this.height = in.readString();
        this.musicUrl = in.readString();
        this.coverUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoFile = in.readString();
        this.videoMD5 = in.readString();
        this.videoId = in.readString();
        this.coverFile = in.readString();
        this.coverFiles = in.createStringArrayList();
        this.gifStartTime = in.readLong();
        this.gifEndtTime = in.readLong();
    }

    public String getCoverFile() {
        return this.coverFile;
    }

    public String getCoverMD5() {
        return this.coverMD5;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public int getFairType() {
        return this.fairtype;
    }

    public int getFiltertype() {
        return this.filtertype;
    }

    public long getGifEndtTime() {
        return this.gifEndtTime;
    }

    public long getGifStartTime() {
        return this.gifStartTime;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMusicUrl() {
        return this.musicUrl;
    }

    /**
     * With no cover files but a non-empty coverUrl, the split result is stored in coverFiles, so
     * the fallback runs once: later calls return that cached list, and a later setCoverUrl is not
     * reflected while the list is non-empty. If both are empty, the current coverFiles, possibly
     * null, is returned.
     */
    public List<String> getShowCovers() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], List.class);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            // Fall back to the "|"-separated cover URLs when no cover files are set
            if (UtilGetter.getCollectionUtil().isEmpty(this.coverFiles) && !TextUtils.isEmpty(this.coverUrl)) {
                this.coverFiles = UtilGetter.getCollectionUtil().split(this.coverUrl, "\\|");
            }

            return this.coverFiles;
        }
    }

    public String getVideoFile() {
        return this.videoFile;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideoMD5() {
        return this.videoMD5;
    }

    public long getVideoSize() {
        return this.videoSize;
    }

    public String getVideoTime() {
        return this.videoTime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getWidth() {
        return this.width;
    }

    public void setCoverFile(String coverFile) {
        // Replaces all covers with just this one: an existing list is cleared in place, so anyone
        // holding it from getShowCovers sees the change, and a null argument is stored as a single
        // null entry. coverUrl is left as it was.
        if (!PatchProxy.proxy(new Object[]{coverFile}, this, changeQuickRedirect, false, 342, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.coverFile = coverFile;
            if (this.coverFiles == null) {
                this.coverFiles = new ArrayList();
            } else {
                this.coverFiles.clear();
            }

            this.coverFiles.add(coverFile);
        }
    }

    public void setCoverMD5(String coverMD5) {
        this.coverMD5 = coverMD5;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * true stores 1 and false stores 0; the method name is spelled differently from getFairType.
     */
    public void setFairTtype(boolean fair) {
        this.fairtype = fair ? 1 : 0;
    }

    public void setFiltertype(boolean filtertype) {
        this.filtertype = filtertype?1:0;
    }

    public void setGifEndtTime(long gifEndtTime) {
        this.gifEndtTime = gifEndtTime;
    }

    public void setGifStartTime(long gifStartTime) {
        this.gifStartTime = gifStartTime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Prints every field, including the coverFiles list, in an order different from the
            // Parcel order.
            return "VideoInfo{" + "coverMD5='" + this.coverMD5 + '\'' + ", videoTime='" + this.videoTime + '\'' + ", videoSize=" + this.videoSize + ", videoMD5='" + this.videoMD5 + '\'' + ", fairtype=" + this.fairtype + ", filtertype=" + this.filtertype + ", width='" + this.width + '\'' + ", height='" + this.height + '\'' + ", musicUrl='" + this.musicUrl + '\'' + ", coverUrl='" + this.coverUrl + '\'' + ", videoUrl='" + this.videoUrl + '\'' + ", videoId='" + this.videoId + '\'' + ", videoFile='" + this.videoFile + '\'' + ", coverFile='" + this.coverFile + '\'' + ", gifStartTime=" + this.gifStartTime + ", gifEndtTime=" + this.gifEndtTime + ", coverFiles=" + this.coverFiles + '}';
        }
    }
}
