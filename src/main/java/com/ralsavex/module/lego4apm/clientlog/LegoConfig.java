/*
 * Holds the settings that Lego.init reads when it sets up Lego4Apm. A Builder fills a single
 * private instance and applies defaults in build(). The class is Parcelable, so a config can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same fixed order. isValid checks that the three required strings are present.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 配置 <p/>
 *
 * @see com.ralsavex.module.lego4apm.clientlog.Lego
 */
@Deprecated
public class LegoConfig implements Parcelable {

    /**
     * Android's Parcel machinery uses CREATOR to rebuild a LegoConfig through the Parcel
     * constructor.
     */
    public final static Creator<LegoConfig> CREATOR = new Creator<LegoConfig>() {
        @Override
        public LegoConfig createFromParcel(Parcel source) {
            return new LegoConfig(source);
        }

        @Override
        public LegoConfig[] newArray(int size) {
            return new LegoConfig[size];
        }
    };

    public static Builder createBuidler() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every setter writes into this one object, and build() returns that same object. Setters
         * called after build() change the config already returned, and calling build() twice gives
         * the same instance.
         */
        private final LegoConfig config = new LegoConfig();

        public Builder setAppid(String appid) {
            config.appid = appid;
            return this;
        }

        public Builder setProduceid(String produceid) {
            config.produceid = produceid;
            return this;
        }

        /**
         * 可传渠道包
         */
        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        /**
         * 可传渠道软件版本号
         */
        public Builder setSoftVersion(String softVersion) {
            config.softVersion = softVersion;
            return this;
        }

        /**
         * Client Trace 使用的地址，为空时使用默认地址
         */
        public Builder setSendUrlOpenClient(String sendUrlOpenClient) {
            config.sendUrlOpenClient = sendUrlOpenClient;
            return this;
        }

        /**
         * 发送日志的地址，为空时使用默认地址
         */
        public Builder setSendUrl(String sendUrl) {
            config.sendUrl = sendUrl;
            return this;
        }

        /**
         * 可默认 0
         */
        public Builder setUid(String uid) {
            // A null uid stays null in the field. getUid reports it as "0".
            config.uid = uid;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        /**
         * 是否使用隐私信息，默认为false
         */
        public Builder setUsePrivacyInfo(boolean usePrivacyInfo) {
            config.usePrivacyInfo = usePrivacyInfo;
            return this;
        }

        public Builder setDeviceQId(String deviceQId) {
            config.deviceQId = deviceQId;
            return this;
        }

        /**
         * 默认 false
         */
        public Builder setLogEnable(boolean logEnable) {
            config.logEnable = logEnable;
            return this;
        }

        /**
         * 默认 false
         */
        public Builder setDataPoolLogEnable(boolean dataPoolLogEnable) {
            config.dataPoolLogEnable = dataPoolLogEnable;
            return this;
        }

        /**
         * 可默认 0
         */
        public Builder setLocation(double latitude, double longitude) {
            // Both coordinates default to 0 if this is never called.
            config.latitude = latitude;
            config.longitude = longitude;
            return this;
        }

        /**
         * 默认 false
         */
        public Builder setReportImmediately(boolean reportImmediately) {
            config.reportImmediately = reportImmediately;
            return this;
        }

        /**
         * 立即发送结束的时间点
         */
        public Builder setImmediatelyEndTimestamp(long timestamp) {
            config.immediatelyEndTimestamp = timestamp;
            return this;
        }

        /**
         * 上传间隔 默认 2分钟
         */
        public Builder setUploadInterval(long uploadInterval) {
            // A value of 0 is replaced in build(), so 0 can never be stored through the Builder.
            // Other values, including negative ones, are kept as given.
            config.uploadInterval = uploadInterval;
            return this;
        }

        /**
         * 去除经纬度自取上报 默认 false
         */
        public Builder setRequestRemoveLatLon(boolean requestRemoveLatlon) {
            config.requestRemoveLatlon = requestRemoveLatlon;
            return this;
        }

        /**
         * The URL defaults apply when a URL is null or "", because TextUtils.isEmpty treats both
         * as empty.
         */
        public LegoConfig build() {
            // 设置默认域名
            if (TextUtils.isEmpty(config.sendUrlOpenClient)) {
                config.sendUrlOpenClient = "https://clientlog.example/v1/blood-tech";
            }
            if (TextUtils.isEmpty(config.sendUrl)) {
                config.sendUrl = "https://clientlog.example/v1/coke-tech";
            }
            // 默认上传间隔 2分钟
            if (config.uploadInterval == 0) {
                // 2 * 60 * 1000 = 120000, which is two minutes counted in milliseconds.
                config.uploadInterval = 2 * 60 * 1000;
            }
            return config;
        }
    }

    /**
     * The check needs appid, sendUrl and sendUrlOpenClient to be non-empty. build() always fills
     * both URLs, so for a built config only appid decides. A config read from a Parcel gets no
     * defaults and may fail on any of the three.
     */
    public static boolean isValid(LegoConfig config) {
        return config != null
                && !TextUtils.isEmpty(config.getSendUrl())
                && !TextUtils.isEmpty(config.getSendUrlOpenClient())
                && !TextUtils.isEmpty(config.getAppid());
    }

    private String appid;//非空
    private String produceid;

    // 渠道
    private String channel;
    // 软件版本
    private String softVersion;

    private String uid;
    private String deviceId;
    /**
     * The explicit false matches the default documented on the Builder setter.
     */
    private boolean usePrivacyInfo = false;
    private String deviceQId;

    private boolean logEnable;
    private boolean dataPoolLogEnable;

    private String sendUrlOpenClient;//非空
    private String sendUrl;//非空

    private double latitude = 0d;
    private double longitude = 0d;
    private boolean reportImmediately;
    private long immediatelyEndTimestamp;

    /**
     * Stays 0 until build() or setUploadInterval gives it a value.
     */
    private long uploadInterval;

    private boolean requestRemoveLatlon;

    public String getAppid() {
        return appid;
    }

    public String getProduceid() {
        return produceid;
    }

    public String getChannel() {
        return channel;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getUid() {
        // A null uid is reported as "0", which matches the Builder note that uid may default to 0.
        return uid == null ? "0" : uid;
    }

    /**
     * 设置 uid
     *
     * @param uid <p/>
     *            {@link com.ralsavex.module.lego.logic.Lego4Apm#setUid}
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isUsePrivacyInfo() {
        return usePrivacyInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置 deviceId
     *
     * @param deviceId <p/>
     *                 {@link com.ralsavex.module.lego.logic.Lego4Apm#setDeviceId}
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceQId() {
        return deviceQId;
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 设置经纬度
     * <p>
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setLocation}
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isReportImmediately() {
        return reportImmediately;
    }

    /**
     * 设置是否立即发送
     */
    public void setReportImmediately(boolean reportImmediately) {
        this.reportImmediately = reportImmediately;
    }

    public long getImmediatelyEndTimestamp() {
        return immediatelyEndTimestamp;
    }

    /**
     * 设置立即发送结束的时间点
     */
    public void setImmediatelyEndTimestamp(long immediatelyEndTimestamp) {
        this.immediatelyEndTimestamp = immediatelyEndTimestamp;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }

    /**
     * 设置上传间隔
     * <p/>
     * {@link com.ralsavex.module.lego.logic.Lego4Apm#setReportInterval}
     */
    public void setUploadInterval(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public boolean isRequestRemoveLatlon() {
        return requestRemoveLatlon;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConfigInfo{")
                .append("appid='").append(appid).append('\'')
                .append(", produceid='").append(produceid).append('\'')
                .append(", channel='").append(channel).append('\'')
                .append(", softVersion='").append(softVersion).append('\'')
                .append(", uid='").append(uid).append('\'')
                .append(", deviceId='").append(deviceId).append('\'')
                .append(", deviceQId='").append(deviceQId).append('\'')
                .append(", logEnable=").append(logEnable)
                .append(", dataPoolLogEnable=").append(dataPoolLogEnable)
                .append(", sendUrlOpenClient='").append(sendUrlOpenClient).append('\'')
                .append(", sendUrl='").append(sendUrl).append('\'')
                .append(", reportImmediately='").append(reportImmediately).append('\'')
                .append(", immediatelyEndTimestamp='").append(immediatelyEndTimestamp).append('\'')
                .append(", requestRemoveLatlon='").append(requestRemoveLatlon).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The constructor must read the same types in the same
        // order, or every later field is misread.
        dest.writeString(this.appid);
        dest.writeString(this.produceid);
        dest.writeString(this.channel);
        dest.writeString(this.softVersion);
        dest.writeString(this.uid);
        dest.writeString(this.deviceId);
        // Booleans are written as bytes 1 or 0 and read back with != 0.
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
    }

    /**
     * The private constructor means instances come only from the Builder or from a Parcel.
     */
    private LegoConfig() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. No build() defaults run here,
     * so an uploadInterval written as 0 stays 0.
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
    }
}
