/*
 * Holds one product series entry and moves it between Android components via Parcel: its id, name,
 * sort order, status, and the brand and category template it belongs to. writeToParcel and the
 * Parcel constructor must list the fields in the same order. Only the nullable id carries a
 * presence byte, while strings and ints are written directly. toString gives a one-line dump of
 * every field.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySeriesInfo implements Parcelable {
    private Long id;
    private String seriesName;//品系名称
    private String seriesId;//品系ID
    private int order;//排序值
    private int status;//状态
    private String cateTemplateId;//分类模板ID
    private String brandId;//品牌ID

    /**
     * Stores each argument unchecked; the id and the strings may be null.
     */
    public CategorySeriesInfo(Long id, String seriesName, String seriesId, int order, int status, String cateTemplateId,
                              String brandId) {
        this.id = id;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        this.order = order;
        this.status = status;
        this.cateTemplateId = cateTemplateId;
        this.brandId = brandId;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getCateTemplateId() {
        return this.cateTemplateId;
    }

    public Long getId() {
        return this.id;
    }

    public int getOrder() {
        return this.order;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public String getSeriesName() {
        return this.seriesName;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Object fields go through string concatenation, so a null seriesName appears as
        // seriesName='null', which looks the same as the literal text null.
        return "CategorySeriesInfo{" +
                "id=" + id +
                ", seriesName='" + seriesName + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", order=" + order +
                ", status=" + status +
                ", cateTemplateId='" + cateTemplateId + '\'' +
                ", brandId='" + brandId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a null id, or 1 and then the long, so the reader can restore null instead
        // of 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // The remaining fields follow in a fixed order that the Parcel constructor reads back one
        // for one.
        dest.writeString(this.seriesName);
        dest.writeString(this.seriesId);
        dest.writeInt(this.order);
        dest.writeInt(this.status);
        dest.writeString(this.cateTemplateId);
        dest.writeString(this.brandId);
    }

    /**
     * Leaves id and the strings null, and order and status at 0.
     */
    public CategorySeriesInfo() {
    }

    /**
     * Reads the presence byte first, then the fields in writeToParcel's order; a mismatch would
     * shift every later read.
     */
    public CategorySeriesInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.seriesName = in.readString();
        this.seriesId = in.readString();
        this.order = in.readInt();
        this.status = in.readInt();
        this.cateTemplateId = in.readString();
        this.brandId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator<CategorySeriesInfo> CREATOR = new Parcelable.Creator<CategorySeriesInfo>() {
        @Override
        public CategorySeriesInfo createFromParcel(Parcel source) {
            return new CategorySeriesInfo(source);
        }

        @Override
        public CategorySeriesInfo[] newArray(int size) {
            return new CategorySeriesInfo[size];
        }
    };
}
