/*
 * Holds one parameter value record (value id and text, status, order, the owning parameter and
 * template ids, and two URLs) with an optional database id, and moves it through a Parcel. The
 * writer and the Parcel constructor share one format: a presence byte for id, then eight fields in
 * a fixed order. No toString override is defined, so printing an instance falls back to Object's
 * default text.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryParamValueInfo implements Parcelable {
    /**
     * Boxed so it can be null; the flag byte before it in the Parcel records whether a value
     * follows.
     */
    private Long id;

    private String valueId;
    private String valueText;
    private int status;
    private int order;
    private String paramId;
    private String paramTemplateId;
    private String explainUrl;
    private String imgUrl;

    public static final Creator<CategoryParamValueInfo> CREATOR = new Creator() {
        public CategoryParamValueInfo createFromParcel(Parcel source) {
            return new CategoryParamValueInfo(source);
        }

        public CategoryParamValueInfo[] newArray(int size) {
            return new CategoryParamValueInfo[size];
        }
    };

    /**
     * All references start null, and status and order start at 0.
     */
    public CategoryParamValueInfo() {
    }

    /**
     * Sets every field directly, with no checks on status, order or the URL strings.
     */
    public CategoryParamValueInfo(Long id, String valueId, String valueText, int status, int order, String paramId, String paramTemplateId, String explainUrl, String imgUrl) {
        this.id = id;
        this.valueId = valueId;
        this.valueText = valueText;
        this.status = status;
        this.order = order;
        this.paramId = paramId;
        this.paramTemplateId = paramTemplateId;
        this.explainUrl = explainUrl;
        this.imgUrl = imgUrl;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getParamId() {
        return paramId;
    }

    public String getParamTemplateId() {
        return paramTemplateId;
    }

    public int getStatus() {
        return status;
    }

    public String getValueId() {
        return valueId;
    }

    public String getValueText() {
        return valueText;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamTemplateId(String paramTemplateId) {
        this.paramTemplateId = paramTemplateId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes byte 0, so the reader's next read is valueId; id 15 writes
        // byte 1 and then 15L.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(valueId);
        dest.writeString(valueText);
        // status and order are ints written in that order. The constructor also reads status
        // first, so swapping these lines on one side would swap the two values.
        dest.writeInt(status);
        dest.writeInt(order);
        dest.writeString(paramId);
        dest.writeString(paramTemplateId);
        // explainUrl and imgUrl are written last.
        dest.writeString(explainUrl);
        dest.writeString(imgUrl);
    }

    /**
     * Reads the same eight fields after id that writeToParcel writes, in the same order.
     */
    public CategoryParamValueInfo(Parcel in) {
        // A flag byte of 0 leaves id null; any other value means a long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        valueId = in.readString();
        valueText = in.readString();
        status = in.readInt();
        order = in.readInt();
        paramId = in.readString();
        paramTemplateId = in.readString();
        explainUrl = in.readString();
        imgUrl = in.readString();
    }
}
