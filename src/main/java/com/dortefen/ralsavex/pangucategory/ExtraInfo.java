/*
 * Holds four strings of extra metadata (a key, a last-time string, a version and a business line)
 * and passes them between Android components through a Parcel. The strings are written and read in
 * the same fixed order.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraInfo implements Parcelable {
    private String key;
    private String lastTimeStr;
    private String version;
    private String cateBusinessLine;

    /**
     * Stores the four strings as given; any of them may be null.
     */
    public ExtraInfo(String key, String lastTimeStr, String version, String cateBusinessLine) {
        this.key = key;
        this.lastTimeStr = lastTimeStr;
        this.version = version;
        this.cateBusinessLine = cateBusinessLine;
    }

    public String getCateBusinessLine() {
        return this.cateBusinessLine;
    }

    public String getKey() {
        return this.key;
    }

    public String getLastTimeStr() {
        return this.lastTimeStr;
    }

    public String getVersion() {
        return this.version;
    }

    public void setCateBusinessLine(String cateBusinessLine) {
        this.cateBusinessLine = cateBusinessLine;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastTimeStr(String lastTimeStr) {
        this.lastTimeStr = lastTimeStr;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No marker bytes are needed because Parcel strings encode null themselves. The order key,
        // lastTimeStr, version, cateBusinessLine must match the Parcel constructor.
        dest.writeString(this.key);
        dest.writeString(this.lastTimeStr);
        dest.writeString(this.version);
        dest.writeString(this.cateBusinessLine);
    }

    public ExtraInfo() {
    }

    /**
     * Reads the strings in writeToParcel's order; reordering either side would, for example, put
     * the version value into lastTimeStr.
     */
    public ExtraInfo(Parcel in) {
        this.key = in.readString();
        this.lastTimeStr = in.readString();
        this.version = in.readString();
        this.cateBusinessLine = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild ExtraInfo objects.
     */
    public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo(source);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };
}
