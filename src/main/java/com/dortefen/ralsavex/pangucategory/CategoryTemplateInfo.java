/*
 * Holds one category template record, linking a model, brand and series to a parameter template
 * and a custom parameter address, along with a sort order and status. It is a mutable bean that
 * crosses Android component boundaries through a Parcel. writeToParcel writes a presence byte for
 * the nullable id, then six strings and two ints, and the Parcel constructor reads them back in
 * that same sequence. CREATOR connects the Parcel constructor to the framework, and toString lists
 * every field.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryTemplateInfo implements Parcelable {
    private Long id;
    private String cateTemplateId;//分类模板ID
    private String modelId;//型号ID
    private String brandId;//品牌ID
    private String seriesId;//品系ID
    /**
     * CategoryParamsInfo carries a field of the same name; this class stores the value without
     * checking it.
     */
    private String paramTemplateId;//参数模板ID
    private String customParamUrl;//自定义参数URL
    private int order;//同一级分类等级排序
    private int status;//状态

    /**
     * No validation is done; any argument may be null except the two ints.
     */
    public CategoryTemplateInfo(Long id, String cateTemplateId, String modelId, String brandId, String seriesId,
                                String paramTemplateId, String customParamUrl, int order, int status) {
        this.id = id;
        this.cateTemplateId = cateTemplateId;
        this.modelId = modelId;
        this.brandId = brandId;
        this.seriesId = seriesId;
        this.paramTemplateId = paramTemplateId;
        this.customParamUrl = customParamUrl;
        this.order = order;
        this.status = status;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getCateTemplateId() {
        return this.cateTemplateId;
    }

    public String getCustomParamUrl() {
        return this.customParamUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getModelId() {
        return this.modelId;
    }

    public int getOrder() {
        return this.order;
    }

    public String getParamTemplateId() {
        return this.paramTemplateId;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCateTemplateId(String cateTemplateId) {
        this.cateTemplateId = cateTemplateId;
    }

    public void setCustomParamUrl(String customParamUrl) {
        this.customParamUrl = customParamUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Null strings show as 'null' in quotes, for example modelId='null', because concatenation
        // turns null into that text.
        return "CategoryTemplateInfo{" +
                "id=" + id +
                ", cateTemplateId='" + cateTemplateId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", paramTemplateId='" + paramTemplateId + '\'' +
                ", customParamUrl='" + customParamUrl + '\'' +
                ", order=" + order +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id alone needs a marker byte because it is the only boxed field: 0 means null, and 1
        // means a long follows.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // Six strings then two ints, which the Parcel constructor must read in exactly this order.
        // For example, swapping brandId and seriesId here without changing it there would silently
        // exchange their values.
        dest.writeString(this.cateTemplateId);
        dest.writeString(this.modelId);
        dest.writeString(this.brandId);
        dest.writeString(this.seriesId);
        dest.writeString(this.paramTemplateId);
        dest.writeString(this.customParamUrl);
        dest.writeInt(this.order);
        dest.writeInt(this.status);
    }

    /**
     * All fields stay null or 0 until the setters are called.
     */
    public CategoryTemplateInfo() {
    }

    /**
     * Mirrors writeToParcel step for step; reading the marker byte before the id keeps the later
     * strings aligned.
     */
    public CategoryTemplateInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.cateTemplateId = in.readString();
        this.modelId = in.readString();
        this.brandId = in.readString();
        this.seriesId = in.readString();
        this.paramTemplateId = in.readString();
        this.customParamUrl = in.readString();
        this.order = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Must be public, static and named CREATOR for Android to unparcel this type.
     */
    public static final Parcelable.Creator<CategoryTemplateInfo> CREATOR = new Parcelable.Creator<CategoryTemplateInfo>() {
        @Override
        public CategoryTemplateInfo createFromParcel(Parcel source) {
            return new CategoryTemplateInfo(source);
        }

        @Override
        public CategoryTemplateInfo[] newArray(int size) {
            return new CategoryTemplateInfo[size];
        }
    };
}
