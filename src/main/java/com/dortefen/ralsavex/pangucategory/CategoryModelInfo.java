/*
 * Holds one model row (name, id, pinyin, order, status and the template, brand and series ids it
 * belongs to) and moves it through a Parcel. writeToParcel and the Parcel constructor, placed at
 * the end of the class, share one format: a presence byte for the nullable id followed by the
 * eight remaining fields in a fixed order.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryModelInfo implements Parcelable {
    /**
     * Boxed so the record can exist without an id; the Parcel format keeps that null through a
     * flag byte.
     */
    private Long id;

    private String modelName;
    private String modelId;
    private String modelPinyin;
    private int order;
    // 0正常 3删除
    private int status;
    private String cateTemplateId;
    private String brandId;
    private String seriesId;

    /**
     * Delegates to the Parcel constructor below, which must stay in step with writeToParcel.
     */
    public static final Creator<CategoryModelInfo> CREATOR = new Creator() {
        public CategoryModelInfo createFromParcel(Parcel source) {
            return new CategoryModelInfo(source);
        }

        public CategoryModelInfo[] newArray(int size) {
            return new CategoryModelInfo[size];
        }
    };

    /**
     * id and all strings start null, and order and status start at 0, until set.
     */
    public CategoryModelInfo() {
    }


    public CategoryModelInfo(Long id, String modelName, String modelId, String modelPinyin, int order, int status, String cateTemplateId, String brandId, String seriesId) {
        this.id = id;
        this.modelName = modelName;
        this.modelId = modelId;
        this.modelPinyin = modelPinyin;
        this.order = order;
        this.status = status;
        this.cateTemplateId = cateTemplateId;
        this.brandId = brandId;
        this.seriesId = seriesId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCateTemplateId() {
        return cateTemplateId;
    }

    public Long getId() {
        return id;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelPinyin() {
        return modelPinyin;
    }

    public int getOrder() {
        return order;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getStatus() {
        return status;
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

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelPinyin(String modelPinyin) {
        this.modelPinyin = modelPinyin;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints every field, showing unset ones as the text null.
        return "CategoryModelInfo{" +
                "id=" + id +
                ", modelName='" + modelName + '\'' +
                ", modelId='" + modelId + '\'' +
                ", modelPinyin='" + modelPinyin + '\'' +
                ", order=" + order +
                ", status=" + status +
                ", cateTemplateId='" + cateTemplateId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", seriesId='" + seriesId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes byte 0 and no long; id 7 writes byte 1 and then 7L, so the
        // reader knows whether a long comes before modelName.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(modelName);
        dest.writeString(modelId);
        dest.writeString(modelPinyin);
        // Ints are always written, even when never set, so the reader can count on them at this
        // position.
        dest.writeInt(order);
        dest.writeInt(status);
        dest.writeString(cateTemplateId);
        dest.writeString(brandId);
        dest.writeString(seriesId);
    }

    /**
     * Reads in the exact order of writeToParcel. The flag byte is checked first because without it
     * the reader could not tell whether the next value is the id or modelName.
     */
    public CategoryModelInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        modelName = in.readString();
        modelId = in.readString();
        modelPinyin = in.readString();
        order = in.readInt();
        status = in.readInt();
        cateTemplateId = in.readString();
        brandId = in.readString();
        seriesId = in.readString();
    }
}
