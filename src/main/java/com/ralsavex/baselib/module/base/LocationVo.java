/*
 * Holds a latitude and longitude pair, both 0.0 until set, and can travel as either a Serializable
 * or a Parcelable. Parceling writes the two doubles in a fixed order that the Parcel constructor
 * reads back, and CREATOR routes unparceling through that constructor. toString, writeToParcel and
 * createFromParcel each offer the call to the Robust patch hook first.
 */
package com.ralsavex.baselib.module.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 描述：获取地理位置信息的Vo类
 *
 */
public class LocationVo implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed id that Java serialization checks when reading an instance back; changing it rejects
     * data serialized under the old id.
     */
    private static final long serialVersionUID = -4119098929737002168L;

    /**
     * 纬度：默认值:0.0
     */
    private double latitude = 0.0;
    /**
     * 经度：默认值:0.0
     */
    private double longitude = 0.0;

    public LocationVo() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2476, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: default values give LocationVo{latitude=0.0, longitude=0.0}.
        final StringBuilder sb = new StringBuilder("LocationVo{");
        sb.append("latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<LocationVo> CREATOR = new Parcelable.Creator<LocationVo>() {

        @Override
        public LocationVo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2478, new Class[]{Parcel.class}, LocationVo.class);
            if (result.isSupported) {
                return (LocationVo) result.result;
            }
            return new LocationVo(in);
        }

        @Override
        public LocationVo[] newArray(int size) {
            return new LocationVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the write, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2477, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Latitude must be written before longitude because the Parcel constructor reads them in
        // this same order; changing one side alone swaps the coordinates.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public LocationVo(Parcel parcel) {
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }
}
