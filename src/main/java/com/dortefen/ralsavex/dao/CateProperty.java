/*
 * Category property group record that can also cross component boundaries as a Parcelable. The
 * Parcel constructor must read the six fields in exactly the order writeToParcel writes them, and
 * CREATOR is what Parcel uses to rebuild single instances and arrays.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类目属性分组，表 CATE_PROPERTY，列顺序与 DAO 的 createTable 一致。
 */
public class CateProperty implements Parcelable {

    /**
     * Boxed so the id can be null; writeValue and readValue carry that null through a parcel.
     */
    private Long id;
    private String cateId;
    private String paramGroupId;
    private String paramGroupName;
    private String paramGroupIcon;
    private String paramGroupHint;

    public CateProperty() {
    }

    /**
     * The five String parameters follow field order; swapping any two compiles but stores them
     * crosswise.
     */
    public CateProperty(Long id, String cateId, String paramGroupId, String paramGroupName, String paramGroupIcon, String paramGroupHint) {
        this.id = id;
        this.cateId = cateId;
        this.paramGroupId = paramGroupId;
        this.paramGroupName = paramGroupName;
        this.paramGroupIcon = paramGroupIcon;
        this.paramGroupHint = paramGroupHint;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getParamGroupId() {
        return paramGroupId;
    }

    public void setParamGroupId(String paramGroupId) {
        this.paramGroupId = paramGroupId;
    }

    public String getParamGroupName() {
        return paramGroupName;
    }

    public void setParamGroupName(String paramGroupName) {
        this.paramGroupName = paramGroupName;
    }

    public String getParamGroupIcon() {
        return paramGroupIcon;
    }

    public void setParamGroupIcon(String paramGroupIcon) {
        this.paramGroupIcon = paramGroupIcon;
    }

    public String getParamGroupHint() {
        return paramGroupHint;
    }

    public void setParamGroupHint(String paramGroupHint) {
        this.paramGroupHint = paramGroupHint;
    }

    protected CateProperty(Parcel in) {
        // readValue yields null or the boxed Long that writeValue stored, and the strings that
        // follow keep nulls as well.
        id = (Long) in.readValue(Long.class.getClassLoader());
        cateId = in.readString();
        paramGroupId = in.readString();
        paramGroupName = in.readString();
        paramGroupIcon = in.readString();
        paramGroupHint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: adding a field means adding it at the same spot in the
        // Parcel constructor.
        dest.writeValue(id);
        dest.writeString(cateId);
        dest.writeString(paramGroupId);
        dest.writeString(paramGroupName);
        dest.writeString(paramGroupIcon);
        dest.writeString(paramGroupHint);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcel finds this field by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<CateProperty> CREATOR = new Creator<CateProperty>() {
        @Override
        public CateProperty createFromParcel(Parcel source) {
            return new CateProperty(source);
        }

        @Override
        public CateProperty[] newArray(int size) {
            return new CateProperty[size];
        }
    };
}
