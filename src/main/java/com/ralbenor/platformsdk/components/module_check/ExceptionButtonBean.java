/*
 * Parcelable holder for a button's state: an ok flag plus an exception id, an item id and the
 * button text. Instances are built only from a Parcel, either directly or through CREATOR.
 * writeToParcel must emit the fields in exactly the order the constructor reads them.
 */
package com.ralbenor.platformsdk.components.module_check;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceptionButtonBean implements Parcelable {
    private boolean isOk;
    private String exception_id;
    private String item_id;
    private String btn_txt;

    public ExceptionButtonBean(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isOk = in.readByte() != 0;
        exception_id = in.readString();
        item_id = in.readString();
        btn_txt = in.readString();
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public String getException_id() {
        return exception_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public void setException_id(String exception_id) {
        this.exception_id = exception_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: flag byte, exception_id, item_id, btn_txt. A new
        // field has to go in the same position in both places, or every later field reads a
        // shifted value.
        dest.writeByte((byte) (isOk ? 1 : 0));
        dest.writeString(exception_id);
        dest.writeString(item_id);
        dest.writeString(btn_txt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExceptionButtonBean> CREATOR = new Creator<ExceptionButtonBean>() {
        @Override
        public ExceptionButtonBean createFromParcel(Parcel in) {
            return new ExceptionButtonBean(in);
        }

        @Override
        public ExceptionButtonBean[] newArray(int size) {
            return new ExceptionButtonBean[size];
        }
    };
}
