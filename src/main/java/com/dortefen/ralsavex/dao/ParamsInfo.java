/*
 * Category parameter record used both as a table row and as a Parcelable. Its eleven column fields
 * are set through the long constructor or setters, and they are the only fields the parcel
 * carries. The fields from queryUrl down to values are filled only through their setters, and the
 * session reference comes through __setDaoSession. The Parcel constructor must mirror
 * writeToParcel exactly, and CREATOR is how Parcel rebuilds instances and arrays.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类目参数，表 PARAMS_INFO；v 为 cateId|paramId，列顺序与 DAO 的 createTable 一致。
 */
public class ParamsInfo implements Parcelable {

    private String v;
    private String cateId;
    private String paramId;
    private String paramName;
    /**
     * Boxed so necessary has three states, true, false and null, all of which writeValue and
     * readValue keep.
     */
    private Boolean necessary;
    private String paramParentId;
    private String groupId;
    /**
     * Boxed so each can be null; these fields cross the parcel through writeValue, which keeps
     * null where writeInt could not.
     */
    private Integer multiSelect;
    private Integer isSearchable;
    private Integer maxSelectNum;
    private Integer paramProperty;

    /** Not columns of PARAMS_INFO: filled when a PanGu parameter is turned into this form. */
    private String queryUrl;
    private String inputCheckRegex;
    private String paramHint;
    private String inputType;
    private String keyPanel;
    /**
     * maxNum is a String here, separate from the Integer maxSelectNum column.
     */
    private String maxNum;
    private String falseTip;
    private String encryption;
    private String paramTemplateId;
    private List<ValuesInfo> values;

    /** Session the entity was loaded through; set by ParamsInfoDao. */
    private transient com.dortefen.ralsavex.greendao.DaoSession daoSession;

    /**
     * Stores the given session, replacing any earlier one; null is accepted.
     */
    public void __setDaoSession(com.dortefen.ralsavex.greendao.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public ParamsInfo() {
    }

    /**
     * Parameters follow field order. v, cateId, paramId and paramName are four Strings in a row
     * and the last four are all Integer, so swaps there compile but store values crosswise.
     */
    public ParamsInfo(String v, String cateId, String paramId, String paramName, Boolean necessary, String paramParentId, String groupId, Integer multiSelect, Integer isSearchable, Integer maxSelectNum, Integer paramProperty) {
        this.v = v;
        this.cateId = cateId;
        this.paramId = paramId;
        this.paramName = paramName;
        this.necessary = necessary;
        this.paramParentId = paramParentId;
        this.groupId = groupId;
        this.multiSelect = multiSelect;
        this.isSearchable = isSearchable;
        this.maxSelectNum = maxSelectNum;
        this.paramProperty = paramProperty;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Boolean getNecessary() {
        return necessary;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary;
    }

    public String getParamParentId() {
        return paramParentId;
    }

    public void setParamParentId(String paramParentId) {
        this.paramParentId = paramParentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Integer multiSelect) {
        this.multiSelect = multiSelect;
    }

    public Integer getIsSearchable() {
        return isSearchable;
    }

    public void setIsSearchable(Integer isSearchable) {
        this.isSearchable = isSearchable;
    }

    public Integer getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(Integer maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public Integer getParamProperty() {
        return paramProperty;
    }

    public void setParamProperty(Integer paramProperty) {
        this.paramProperty = paramProperty;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public void setInputCheckRegex(String inputCheckRegex) {
        this.inputCheckRegex = inputCheckRegex;
    }

    public void setParamHint(String paramHint) {
        this.paramHint = paramHint;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setKeyPanel(String keyPanel) {
        this.keyPanel = keyPanel;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setFalseTip(String falseTip) {
        this.falseTip = falseTip;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    /**
     * Keeps the list reference as passed, so later changes to the caller's list show through here.
     */
    public void setValues(List<ValuesInfo> values) {
        this.values = values;
    }

    /**
     * Reads back in write order; for example, the fifth item is the Boolean necessary. Fields
     * outside the eleven columns, and the session, stay null on a rebuilt copy.
     */
    protected ParamsInfo(Parcel in) {
        v = in.readString();
        cateId = in.readString();
        paramId = in.readString();
        paramName = in.readString();
        // The cast matches what writeValue stored: a Boolean or null.
        necessary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paramParentId = in.readString();
        groupId = in.readString();
        multiSelect = (Integer) in.readValue(Integer.class.getClassLoader());
        isSearchable = (Integer) in.readValue(Integer.class.getClassLoader());
        maxSelectNum = (Integer) in.readValue(Integer.class.getClassLoader());
        paramProperty = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and boxed values interleave, so inserting or moving a write shifts every later
        // read in the Parcel constructor.
        dest.writeString(v);
        dest.writeString(cateId);
        dest.writeString(paramId);
        dest.writeString(paramName);
        dest.writeValue(necessary);
        dest.writeString(paramParentId);
        dest.writeString(groupId);
        dest.writeValue(multiSelect);
        dest.writeValue(isSearchable);
        dest.writeValue(maxSelectNum);
        dest.writeValue(paramProperty);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcel finds this field by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<ParamsInfo> CREATOR = new Creator<ParamsInfo>() {
        @Override
        public ParamsInfo createFromParcel(Parcel source) {
            return new ParamsInfo(source);
        }

        @Override
        public ParamsInfo[] newArray(int size) {
            // Returns an array of null slots of the requested size.
            return new ParamsInfo[size];
        }
    };
}
