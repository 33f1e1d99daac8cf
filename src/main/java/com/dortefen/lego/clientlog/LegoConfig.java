/*
 * Holds the settings for log reporting (app and product codes, channel, user and device ids, app
 * version, log switches, upload addresses and timing, and location) and moves them between Android
 * components as a Parcelable. Objects come either from the ready-made config inside Builder or
 * from a Parcel through CREATOR, since the no-argument constructor is private. writeToParcel and
 * the Parcel constructor must keep the same field order, because a Parcel is read back by
 * position. isValid tells callers whether both upload addresses and the app code are present.
 */
package com.dortefen.lego.clientlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavex.module.lego.logic.utils.StringUtils;

@Deprecated
public class LegoConfig implements Parcelable {
    // 应用编码，区分统计应用
    public String appid;
    public String produceid;
    // 渠道编码
    public String channel;
    // 用户id
    public String uid;
    // 设备唯一标识deviceId
    public String deviceId;
    /**
     * Defaults to false; it has a getter and travels through the Parcel, but has no setter here,
     * so only direct assignment or unparceling changes it.
     */
    public boolean usePrivacyInfo = false;
    /**
     * Private with only a getter, so in this class it gets a value only from a Parcel.
     */
    private String deviceQId;
    // APP版本
    public String softVersion;
    // 写log日志
    public boolean logEnable;
    // 写缓存池日志
    public boolean dataPoolLogEnable;
    // 端上传输地址
    public String sendUrlOpenClient;
    // 上报地址
    public String sendUrl;
    // 立即上报Log
    public boolean reportImmediately;
    // 结束立即上报时间戳
    private long immediatelyEndTimestamp;
    // 上报间隔
    public long uploadInterval;
    // 纬度
    public double latitude = 0;
    // 经度
    public double longitude = 0;
    // 是否请求删除latlon
    private boolean requestRemoveLatlon;
    /**
     * 是否上传异常信息
     */
    private boolean uploadException = false;

    public String getAppid() {
        return appid;
    }

    public String getProduceid() {
        return produceid;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Never returns null: an unset uid is reported as "0", while toString prints the raw field, so
     * it shows null in that case.
     */
    public String getUid() {
        if (this.uid == null) {
            return "0";
        }
        return this.uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceQId() {
        return deviceQId;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isDataPoolLogEnable() {
        return dataPoolLogEnable;
    }

    public String getSendUrlOpenClient() {
        return sendUrlOpenClient;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public boolean isReportImmediately() {
        return reportImmediately;
    }

    public void setReportImmediately(boolean isReportImmediately) {
        this.reportImmediately = isReportImmediately;
    }

    public long getImmediatelyEndTimestamp() {
        return immediatelyEndTimestamp;
    }

    public void setImmediatelyEndTimestamp(long immediatelyEndTimestamp) {
        this.immediatelyEndTimestamp = immediatelyEndTimestamp;
    }

    public long getUploadInterval() {
        return this.uploadInterval;
    }

    public void setUploadInterval(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public boolean isRequestRemoveLatlon() {
        return requestRemoveLatlon;
    }

    public boolean isUploadException() {
        return uploadException;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isUsePrivacyInfo() {
        return usePrivacyInfo;
    }

    /**
     * Accepts null and returns false for it; an empty sendUrl, sendUrlOpenClient or appid also
     * gives false, while channel, uid and deviceId are not checked.
     */
    public static boolean isValid(LegoConfig config) {
        return config != null && !StringUtils.isEmpty(config.getSendUrl())
                && !StringUtils.isEmpty(config.getSendUrlOpenClient()) && !StringUtils.isEmpty(config.getAppid());
    }

    /**
     * Private so that outside code gets instances only through Builder or the Parcel constructor.
     */
    private LegoConfig() {

    }

    /**
     * Each call returns a new Builder, which holds a newly created config.
     */
    public static Builder createBuidler() {
        return new Builder();
    }

    /**
     * Leaves out usePrivacyInfo, latitude, longitude, uploadInterval and uploadException; booleans
     * and the timestamp are quoted like strings.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConfigInfo{");
        sb.append("appid='").append(appid).append('\'');
        sb.append(", produceid='").append(produceid).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", softVersion='").append(softVersion).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", deviceQId='").append(deviceQId).append('\'');
        sb.append(", logEnable=").append(logEnable);
        sb.append(", dataPoolLogEnable=").append(dataPoolLogEnable);
        sb.append(", sendUrlOpenClient='").append(sendUrlOpenClient).append('\'');
        sb.append(", sendUrl='").append(sendUrl).append('\'');
        sb.append(", reportImmediately='").append(reportImmediately).append('\'');
        sb.append(", immediatelyEndTimestamp='").append(immediatelyEndTimestamp).append('\'');
        sb.append(", requestRemoveLatlon='").append(requestRemoveLatlon).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false; a new field must be added
        // at the same position here and in the Parcel constructor, or every later field is read
        // into the wrong member.
        dest.writeString(this.appid);
        dest.writeString(this.produceid);
        dest.writeString(this.channel);
        dest.writeString(this.softVersion);
        dest.writeString(this.uid);
        dest.writeString(this.deviceId);
        dest.writeByte(this.usePrivacyInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceQId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(this.logEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dataPoolLogEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.sendUrlOpenClient);
        dest.writeString(this.sendUrl);
        dest.writeByte(this.reportImmediately ? (byte) 1 : (byte) 0);
        dest.writeLong(this.immediatelyEndTimestamp);
        dest.writeLong(this.uploadInterval);
        dest.writeByte(this.requestRemoveLatlon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uploadException ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order; a byte counts as true when nonzero, so a written 1 comes
     * back as true.
     */
    public LegoConfig(Parcel in) {
        this.appid = in.readString();
        this.produceid = in.readString();
        this.channel = in.readString();
        this.softVersion = in.readString();
        this.uid = in.readString();
        this.deviceId = in.readString();
        this.usePrivacyInfo = in.readByte() != 0;
        this.deviceQId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.logEnable = in.readByte() != 0;
        this.dataPoolLogEnable = in.readByte() != 0;
        this.sendUrlOpenClient = in.readString();
        this.sendUrl = in.readString();
        this.reportImmediately = in.readByte() != 0;
        this.immediatelyEndTimestamp = in.readLong();
        this.uploadInterval = in.readLong();
        this.requestRemoveLatlon = in.readByte() != 0;
        this.uploadException = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild a LegoConfig from a Parcel; newArray
     * makes a typed array whose slots start as null.
     */
    public static final Parcelable.Creator<LegoConfig> CREATOR = new Parcelable.Creator<LegoConfig>() {
        @Override
        public LegoConfig createFromParcel(Parcel source) {
            return new LegoConfig(source);
        }

        @Override
        public LegoConfig[] newArray(int size) {
            return new LegoConfig[size];
        }
    };

    /**
     * Holds one config created together with the Builder and exposed as a final public field;
     * callers fill its public fields directly, so private fields such as deviceQId keep their
     * defaults unless a setter exists.
     */
    public static class Builder {
        public final LegoConfig config = new LegoConfig();
    }
}
