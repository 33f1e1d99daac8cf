/*
 * Holds one brand entry of a category as a plain record with getters and setters, and lets it
 * cross process or component boundaries as a Parcel. writeToParcel and the Parcel constructor
 * handle the seven fields in one fixed order, and CREATOR lets Android rebuild single instances
 * and arrays from that stream.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandInfo implements Parcelable {
    private Long id;
    private String cateId;
    private String brandId;
    private String brandName;
    private String brandEnName;
    private String brandPic;
    private Integer brandOrder;

    public BrandInfo(Long id, String cateId, String brandId, String brandName, String brandEnName, String brandPic, Integer brandOrder) {
        this.id = id;
        this.cateId = cateId;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandEnName = brandEnName;
        this.brandPic = brandPic;
        this.brandOrder = brandOrder;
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

    public Integer getBrandOrder() {
        return brandOrder;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public String getCateId() {
        return cateId;
    }

    public Long getId() {
        return id;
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

    public void setBrandOrder(Integer brandOrder) {
        this.brandOrder = brandOrder;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as 0, so after a round trip the rebuilt object holds 0L rather than
        // null; brandOrder below is treated the same way.
        dest.writeLong(id == null ? 0 : id.longValue());
        dest.writeString(cateId);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandEnName);
        dest.writeString(brandPic);
        dest.writeInt(brandOrder == null ? 0 : brandOrder.intValue());
    }

    public BrandInfo() {

    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; adding or moving a field on
     * only one side shifts every later read. readLong and readInt are autoboxed into the Long and
     * Integer fields, so id and brandOrder are never null here.
     */
    public BrandInfo(Parcel in) {
        id = in.readLong();
        cateId = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        brandEnName = in.readString();
        brandPic = in.readString();
        brandOrder = in.readInt();
    }

    /**
     * Android uses this to rebuild BrandInfo from a Parcel, for example when CateBrand reads its
     * brand list with createTypedArrayList.
     */
    public static final Creator<BrandInfo> CREATOR = new Creator<BrandInfo>() {

        @Override
        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };
}
