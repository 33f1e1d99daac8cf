/*
 * Holds one brand row of a category template and lets it travel through a Parcel. writeToParcel
 * and the Parcel constructor form a pair: a presence byte for the nullable id, then the strings
 * and ints in one fixed order. extraData is kept only in memory: toString shows it, but it is
 * never written to or read from a Parcel, so a copy created by CREATOR always has it null.
 */
package com.dortefen.ralsavex.pangucategory;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryBrandInfo implements Parcelable {
    public static final Creator<CategoryBrandInfo> CREATOR = new Creator() {
        public CategoryBrandInfo createFromParcel(Parcel source) {
            return new CategoryBrandInfo(source);
        }

        public CategoryBrandInfo[] newArray(int size) {
            return new CategoryBrandInfo[size];
        }
    };
    /**
     * Boxed so it can be null; the Parcel format records that with a leading flag byte.
     */
    private Long id;
    private String brandId;
    private String brandName;
    private String brandEnName;
    private String brandPic;
    private int order;
    // 0正常 3删除
    private int status;
    private String cateTemplateId;

    //假如是从构造函数构造，需要自行填充extraData数据
    private Object extraData;

    /**
     * Leaves every field at its default: id and all references null, order and status 0.
     */
    public CategoryBrandInfo() {
    }

    public CategoryBrandInfo(Long id, String brandId, String brandName, String brandEnName, String brandPic, int order, int status, String cateTemplateId) {
        this.id = id;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandEnName = brandEnName;
        this.brandPic = brandPic;
        this.order = order;
        this.status = status;
        this.cateTemplateId = cateTemplateId;
    }

    /**
     * Must read bytes in writeToParcel's order. The first byte decides whether a long follows: 0
     * means id stays null and the next value read is brandId; any other value means the id comes
     * next.
     */
    public CategoryBrandInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        brandId = in.readString();
        brandName = in.readString();
        brandEnName = in.readString();
        brandPic = in.readString();
        order = in.readInt();
        status = in.readInt();
        cateTemplateId = in.readString();
    }

    public String getBrandEnName() {
        return brandEnName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public String getCateTemplateId() {
        return cateTemplateId;
    }

    public Object getExtraData() {
        return extraData;
    }

    public Long getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public void setBrandEnName(String brandEnName) {
        this.brandEnName = brandEnName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public void setCateTemplateId(String cateTemplateId) {
        this.cateTemplateId = cateTemplateId;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Includes extraData through its own toString, so that part of the output depends on
        // whatever object the caller stored.
        return "CategoryBrandInfo{" +
                "id=" + id +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandEnName='" + brandEnName + '\'' +
                ", brandPic='" + brandPic + '\'' +
                ", order=" + order +
                ", status=" + status +
                ", cateTemplateId='" + cateTemplateId + '\'' +
                ", extraData=" + extraData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes only byte 0; id 42 writes byte 1 and then 42L, which the
        // Parcel constructor turns back into 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandEnName);
        dest.writeString(brandPic);
        // order and status are plain ints, so they are always written, as 0 when never set.
        dest.writeInt(order);
        dest.writeInt(status);
        dest.writeString(cateTemplateId);
    }
}
