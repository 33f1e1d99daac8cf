/*
 * Holds one key and value entry of a category's extra data, plus a version string, and can be
 * passed as a Parcel. The four strings are written and read in the order v, cateId, key, value.
 * CREATOR lets Android rebuild instances, as CateInfo does for its ext list.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class CateExt implements Parcelable{

    /**
     * 版本
     */
    private String v;
    /**
     * 类目ID
     */
    private String cateId;

    /**
     * key
     */
    private String key;

    /**
     * value
     */
    private String value;

    public String getCateId() { return cateId; }

    public String getKey() { return key; }

    public String getV() { return v; }

    /**
     * Holds the raw text that CateInfo.getExtByKey decodes as JSON with Gson.
     */
    public String getValue() { return value; }

    public void setCateId(String cateId) { this.cateId = cateId; }

    public void setKey(String key) { this.key = key; }

    public void setV(String v) { this.v = v; }

    public void setValue(String value) { this.value = value; }

    public CateExt(String v, String cateId, String key, String value) {
        this.v = v;
        this.cateId = cateId;
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(v);
        dest.writeString(cateId);
        dest.writeString(key);
        dest.writeString(value);
    }

    public CateExt() {

    }

    /**
     * Must read in the same order that writeToParcel writes; a null string that was written comes
     * back as null.
     */
    public CateExt(Parcel in) {
        v = in.readString();
        cateId = in.readString();
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<CateExt> CREATOR = new Creator<CateExt>() {

        @Override
        public CateExt createFromParcel(Parcel source) {
            return new CateExt(source);
        }

        @Override
        public CateExt[] newArray(int size) {
            return new CateExt[size];
        }
    };
}
