/*
 * Category service record passed around as a Parcelable. The Parcel constructor reads the three
 * strings in the order writeToParcel writes them, and CREATOR rebuilds instances and arrays from a
 * parcel.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类目服务，表 CATE_SERVICE，列顺序与 DAO 的 createTable 一致。
 */
public class CateService implements Parcelable {

    private String cateId;
    private String serviceId;
    private String serviceName;

    public CateService() {
    }

    /**
     * All three parameters are Strings taken in field order, so a swap compiles unnoticed.
     */
    public CateService(String cateId, String serviceId, String serviceName) {
        this.cateId = cateId;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * A null string written by writeString reads back as null.
     */
    protected CateService(Parcel in) {
        cateId = in.readString();
        serviceId = in.readString();
        serviceName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(serviceId);
        dest.writeString(serviceName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks this field up by name, so it must stay public static final.
     */
    public static final Creator<CateService> CREATOR = new Creator<CateService>() {
        @Override
        public CateService createFromParcel(Parcel source) {
            return new CateService(source);
        }

        @Override
        public CateService[] newArray(int size) {
            // The array holds only null slots for the caller to fill.
            return new CateService[size];
        }
    };
}
