/*
 * Holds one check result as an integer status plus item id, item name, sub-item id, exception text
 * and exception id, and carries it between Android components through a Parcel. writeToParcel
 * writes the int first and then the five strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Every field can also be replaced
 * through its setter after construction.
 */
package com.ralbenor.platformsdk.bean.recgnition;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckResultBean implements Parcelable {
    private int status;
    private String itemId;
    private String itemName;
    private String subItemId;
    private String exceptionStr;
    private String exceptionId;

    public CheckResultBean(int status, String itemId, String itemName, String subItemId, String exceptionStr, String exceptionId) {
        this.status = status;
        this.itemId = itemId;
        this.itemName = itemName;
        this.subItemId = subItemId;
        this.exceptionStr = exceptionStr;
        this.exceptionId = exceptionId;
    }

    public String getExceptionId() {
        return exceptionId;
    }

    public String getExceptionStr() {
        return exceptionStr;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public String getSubItemId() {
        return subItemId;
    }

    public void setExceptionId(String exceptionId) {
        this.exceptionId = exceptionId;
    }

    public void setExceptionStr(String exceptionStr) {
        this.exceptionStr = exceptionStr;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubItemId(String subItemId) {
        this.subItemId = subItemId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only an int and strings, with no file descriptors that
        // would need the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is status, itemId, itemName, subItemId, exceptionStr, exceptionId, and
        // it must match the reads in the Parcel constructor exactly; swapping the itemId and
        // itemName writes, for example, would hand the receiver the name as the id.
        dest.writeInt(this.status);
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.subItemId);
        dest.writeString(this.exceptionStr);
        dest.writeString(this.exceptionId);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a Parcel written by any other
     * layout would fill the fields with shifted values.
     */
    public CheckResultBean(Parcel in) {
        this.status = in.readInt();
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.subItemId = in.readString();
        this.exceptionStr = in.readString();
        this.exceptionId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<CheckResultBean> CREATOR = new Parcelable.Creator<CheckResultBean>() {
        @Override
        public CheckResultBean createFromParcel(Parcel source) {
            return new CheckResultBean(source);
        }

        @Override
        public CheckResultBean[] newArray(int size) {
            return new CheckResultBean[size];
        }
    };
}
