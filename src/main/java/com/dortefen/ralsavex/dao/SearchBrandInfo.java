/*
 * Carries one brand entry for a category, with its identifier, names, picture reference and sort
 * order, and lets it be passed through a Parcel. The Long id is not parceled, so an instance
 * rebuilt by CREATOR has a null id; the other six fields are written and read back in the same
 * order.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBrandInfo implements Parcelable {

    /**
     * Set only through the full constructor or setId; it never goes through the Parcel.
     */
    private Long id;
    private String cateId;
    private String brandId;
    private String brandName;
    private String brandEnName;
    private String brandPic;
    /**
     * Boxed so it can be null, but parceling cannot keep that null.
     */
    private Integer brandOrder;

    public SearchBrandInfo(){}

    public SearchBrandInfo(Long id, String cateId, String brandId, String brandName, String brandEnName, String brandPic, Integer brandOrder) {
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
        dest.writeString(cateId);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(brandEnName);
        dest.writeString(brandPic);
        // A null order is written as 0, so after a round trip brandOrder is 0 rather than null.
        dest.writeInt(brandOrder == null ? 0 : brandOrder);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value into the wrong field.
     */
    public SearchBrandInfo(Parcel in) {
        cateId = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        brandEnName = in.readString();
        brandPic = in.readString();
        brandOrder = in.readInt();
    }

    public static final Creator<SearchBrandInfo> CREATOR = new Creator<SearchBrandInfo>() {
        @Override
        public SearchBrandInfo createFromParcel(Parcel in) {
            return new SearchBrandInfo(in);
        }

        @Override
        public SearchBrandInfo[] newArray(int size) {
            return new SearchBrandInfo[size];
        }
    };

}
