package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.util.UIImageUtils;

import java.io.File;

@Keep
public class ImageViewVo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_VIDEO = "video";
    private String type;
    private PictureTemplateVo templateVo;//图片模板
    /**
     * isNativePicturePath decides which kind of path this is, and covertVideoVo and the schema
     * getters branch on that result.
     */
    private String actualPath;//本地url/网络URL
    private String thumbnailPath;//缩略图


    private double lat;//拍摄地点纬度
    private double lng;//拍摄地点经度


    private float uploadPercent;//图片上传进度
    private String aspectRatio;

    /**
     * writeToParcel does not write this field, so a copy rebuilt from a Parcel always starts with
     * false.
     */
    private transient boolean swapSelected;

    /**
     * cloneNewImageVo carries position and isCover over to the new item.
     */
    private int position;
    private boolean isCover;

    // 图象美化字段
    private boolean isBeautified;
    private String beautifiedPath;//临时图象的处理
    private String picMd5;
    private String pHash;

    //视频
    private String videoMd5;
    private String videoSize;
    private long duringTime;
    private int width;
    private int height;
    //语音文字
    private String voiceContent;
    private boolean selected;
    /**
     * These are the string values fromMediaStore can hold. covertVideoVo passes the field on
     * unchanged to VideoVo.setFromLocal.
     */
    public static final String FROM_TAKE_PHOTO = "0";
    public static final String FROM_MEDIA_STORE = "1";
    private String fromMediaStore;
    /**
     * covertVideoVo turns this into decimal text; for example, 0 becomes "0".
     */
    private long createTime;

    public ImageViewVo() {
    }

    /**
     * Only the path and the aspect ratio are set; every other field keeps its default of null, 0
     * or false.
     */
    public static ImageViewVo newInstance(String pictureAddress, String pictureAspectRatio) {
        // Each method that starts with this check returns the PatchProxy result when isSupported
        // is true, and its body below does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pictureAddress, pictureAspectRatio}, null, changeQuickRedirect, true, 13093, new Class[]{String.class, String.class}, ImageViewVo.class);
        if (result.isSupported) {
            return (ImageViewVo) result.result;
        }
        ImageViewVo imageViewVo = new ImageViewVo();
        imageViewVo.setActualPath(pictureAddress);
        imageViewVo.setAspectRatio(pictureAspectRatio);
        return imageViewVo;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back as
     * true for any non-zero byte. swapSelected is not read.
     */
    public ImageViewVo(Parcel in) {
        type = in.readString();
        // The PictureTemplateVo class loader is passed so the nested Parcelable can be
        // instantiated. A null written by writeParcelable reads back as null.
        templateVo = in.readParcelable(PictureTemplateVo.class.getClassLoader());
        actualPath = in.readString();
        thumbnailPath = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        uploadPercent = in.readFloat();
        aspectRatio = in.readString();
        position = in.readInt();
        isCover = in.readByte() != 0;
        isBeautified = in.readByte() != 0;
        beautifiedPath = in.readString();
        picMd5 = in.readString();
        pHash = in.readString();
        videoMd5 = in.readString();
        videoSize = in.readString();
        voiceContent = in.readString();
        duringTime = in.readLong();
        width = in.readInt();
        height = in.readInt();
        selected = in.readByte() != 0;
        fromMediaStore = in.readString();
        createTime = in.readLong();
    }

    /**
     * Builds a new item that takes over this item's template, cover flag and position, but none of
     * its paths or media data. The template object is not copied: its hasPicture is set to false,
     * it is handed to the new item, and this item's templateVo becomes null. Calling this twice on
     * the same item therefore gives the second clone no template.
     */
    public ImageViewVo cloneNewImageVo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13095, new Class[0], ImageViewVo.class);
        if (result.isSupported) {
            return (ImageViewVo) result.result;
        }
        PictureTemplateVo newPictureTemplateVo = this.getTemplateVo();
        if (newPictureTemplateVo != null) {
            newPictureTemplateVo.hasPicture = false;
        }
        ImageViewVo imageViewVo = new ImageViewVo();
        imageViewVo.setTemplateVo(newPictureTemplateVo);
        imageViewVo.setCover(isCover());
        imageViewVo.setPosition(getPosition());
        this.setTemplateVo(null);
        return imageViewVo;
    }

    /**
     * Every path goes through the local-or-URL test. Because getThumbnailPath falls back to
     * actualPath, an item with no thumbnail puts its video path in the picture slot too. Numbers
     * become text; for example, a duringTime of 15000 is passed as "15000".
     */
    public VideoVo covertVideoVo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13096, new Class[0], VideoVo.class);
        if (result.isSupported) {
            return (VideoVo) result.result;
        }
        VideoVo videoVo = new VideoVo();
        if (isNativePicturePath(getThumbnailPath())) {
            videoVo.setPicLocalPath(getThumbnailPath());
        } else {
            videoVo.setPicUrl(getThumbnailPath());
        }
        if (isNativePicturePath(getActualPath())) {
            videoVo.setVideoLocalPath(getActualPath());
        } else {
            videoVo.setVideoUrl(getActualPath());
        }
        videoVo.setPicmd5(getPicMd5());
        videoVo.setVideomd5(getVideoMd5());
        videoVo.setRecordTime(String.valueOf(getDuringTime()));
        videoVo.setVideoSize(getVideoSize());
        videoVo.setWidth(getWidth());
        videoVo.setHeight(getHeight());
        videoVo.setVoiceContent(getVoiceContent());
        videoVo.setCreateTime(String.valueOf(getCreateTime()));
        videoVo.setFromLocal(getFromMediaStore());
        return videoVo;
    }

    public String getThumbnailPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns actualPath when UtilExport.STRING.isNullOrEmpty reports the thumbnail as empty.
        return !UtilExport.STRING.isNullOrEmpty(thumbnailPath, false) ? thumbnailPath : actualPath;
    }

    /**
     * Returns the raw field with no fallback, so the result can be null even when actualPath is
     * set.
     */
    public String getRealThumbnailPath() {
        return thumbnailPath;
    }

    public String getSchemaActualPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13086, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates with size 0.
        return getSchemaActualPath(0);
    }

    public String getSchemaActualPath(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13087, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isNativePicturePath(actualPath) ? new StringBuilder("file://").append(actualPath).toString() : UIImageUtils.getUrlWithSize(actualPath, size);
    }

    public static boolean isNativePicturePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 13090, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A path counts as local only if it is non-empty, is not a URL according to
        // UtilExport.URI.isUrl, and contains the file separator. "/storage/x.jpg" passes. "x.jpg"
        // fails because it has no separator, so it takes the URL branch; null and "" also fail.
        return !TextUtils.isEmpty(path) && !UtilExport.URI.isUrl(path) && path.contains(File.separator);
    }


    public String getSchemaThumbnailPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13088, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getSchemaThumbnailPath(0);
    }

    public String getSchemaThumbnailPath(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13089, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the fallback getter, so an item without a thumbnail resolves its actual path
        // instead.
        String pictureUrl = this.getThumbnailPath();
        String schema;
        if (isNativePicturePath(pictureUrl)) {
            schema = "file://";
            return schema + pictureUrl;
        } else {
            return UIImageUtils.getUrlWithSize(pictureUrl, size);
        }
    }

    public boolean isNetworkPic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13092, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return actualPath != null && (actualPath.toLowerCase().startsWith("http") || actualPath.toLowerCase().startsWith("https"));
    }

    public String getActualPath() {
        return actualPath;
    }

    public String getBeautifiedPath() {
        return beautifiedPath;
    }

    public boolean isBeautified() {
        return isBeautified;
    }

    public PictureTemplateVo getTemplateVo() {
        return templateVo;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getUploadPercent() {
        return uploadPercent;
    }

    @Deprecated
    public float getUploadPrecent() {
        return uploadPercent;
    }

    public boolean isSwapSelected() {
        return swapSelected;
    }

    public int getPosition() {
        return position;
    }

    public String getpHash() {
        return pHash;
    }

    public String getPicMd5() {
        return picMd5;
    }

    public boolean isCover() {
        return isCover;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public long getDuringTime() {
        return duringTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    public String getFromMediaStore() {
        return fromMediaStore;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTemplateVo(PictureTemplateVo pictureTemplateVo) {
        this.templateVo = pictureTemplateVo;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setUploadPercent(float uploadPercent) {
        this.uploadPercent = uploadPercent;
    }

    @Deprecated
    public void setUploadPrecent(float uploadPercent) {
        this.uploadPercent = uploadPercent;
    }

    public void setActualPath(String actualPath) {
        this.actualPath = actualPath;
    }

    /**
     * This sets swapSelected, not the separate selected flag, even though the parameter is named
     * selected.
     */
    public void setSwapSelected(boolean selected) {
        this.swapSelected = selected;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setpHash(String pHash) {
        this.pHash = pHash;
    }

    public void setPicMd5(String picMd5) {
        this.picMd5 = picMd5;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBeautified(boolean beautified) {
        isBeautified = beautified;
    }

    public void setBeautifiedPath(String beautifiedPath) {
        this.beautifiedPath = beautifiedPath;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setDuringTime(long duringTime) {
        this.duringTime = duringTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFromMediaStore(String fromMediaStore) {
        this.fromMediaStore = fromMediaStore;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13094, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // voiceContent and createTime are not part of the text.
        return new StringBuilder("ImageViewVo{")
                .append("type='").append(type).append('\'')
                .append(", templateVo=").append(templateVo)
                .append(", actualPath='").append(actualPath).append('\'')
                .append(", thumbnailPath='").append(thumbnailPath).append('\'')
                .append(", lat=").append(lat)
                .append(", lng=").append(lng)
                .append(", uploadPercent=").append(uploadPercent)
                .append(", aspectRatio='").append(aspectRatio).append('\'')
                .append(", swapSelected=").append(swapSelected)
                .append(", position=").append(position)
                .append(", isCover=").append(isCover)
                .append(", isBeautified=").append(isBeautified)
                .append(", beautifiedPath='").append(beautifiedPath).append('\'')
                .append(", picMd5='").append(picMd5).append('\'')
                .append(", pHash='").append(pHash).append('\'')
                .append(", videoMd5='").append(videoMd5).append('\'')
                .append(", videoSize='").append(videoSize).append('\'')
                .append(", duringTime=").append(duringTime)
                .append(", width=").append(width)
                .append(", height=").append(height)
                .append(", selected=").append(selected)
                .append(", fromMediaStore=").append(fromMediaStore)
                .append('}').toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so the field
     * must keep that name.
     */
    public static final Creator<ImageViewVo> CREATOR = new Creator<ImageViewVo>() {
        @Override
        public ImageViewVo createFromParcel(Parcel in) {
            PatchProxyResult objectResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13099, new Class[]{Parcel.class}, Object.class);
            if (objectResult.isSupported) {
                return (ImageViewVo) objectResult.result;
            }
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13097, new Class[]{Parcel.class}, ImageViewVo.class);
            if (result.isSupported) {
                return (ImageViewVo) result.result;
            }
            return new ImageViewVo(in);
        }

        @Override
        public ImageViewVo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13098, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (ImageViewVo[]) result.result;
            }
            // Returns an array of the requested length in which every slot is null.
            return new ImageViewVo[size];
        }
    };

    /**
     * The order of the writes must stay identical to the Parcel constructor, or every later field
     * would be read as the wrong type. Booleans are written as 1 or 0 bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13085, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(type);
        dest.writeParcelable(templateVo, flags);
        dest.writeString(actualPath);
        dest.writeString(thumbnailPath);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeFloat(uploadPercent);
        dest.writeString(aspectRatio);
        dest.writeInt(position);
        dest.writeByte((byte) (isCover ? 1 : 0));
        dest.writeByte((byte) (isBeautified ? 1 : 0));
        dest.writeString(beautifiedPath);
        dest.writeString(picMd5);
        dest.writeString(pHash);
        dest.writeString(videoMd5);
        dest.writeString(videoSize);
        dest.writeString(voiceContent);
        dest.writeLong(duringTime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(fromMediaStore);
        dest.writeLong(createTime);
    }


}
