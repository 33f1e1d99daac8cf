/*
 * Describes one tip by a type code, a description and an image URL, and serves both as a
 * Parcelable and as a row of a multi-type list adapter through MultiItemEntity. getItemType turns
 * the string type into the adapter's view type. equals and hashCode both use all three fields
 * through null-tolerant Objects helpers, so tips equal by value also hash alike in sets and maps.
 */
package com.ralbenor.platformsdk.bean.recgnition;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class CheckTip implements Parcelable, MultiItemEntity {
    private String type;//类型 1=重要提示 2=小贴士
    private String desc;//描述
    private String img_url;//图片链接

    /**
     * The only constructor reads type, desc and img_url in the same order writeToParcel writes
     * them.
     */
    public CheckTip(Parcel in) {
        type = in.readString();
        desc = in.readString();
        img_url = in.readString();
    }

    public static final Creator<CheckTip> CREATOR = new Creator<CheckTip>() {
        @Override
        public CheckTip createFromParcel(Parcel in) {
            return new CheckTip(in);
        }

        @Override
        public CheckTip[] newArray(int size) {
            return new CheckTip[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        CheckTip tip = (CheckTip) obj;
        // Objects.equals treats two nulls as equal, so two tips with all fields null compare
        // equal.
        return Objects.equals(this.type, tip.type) && Objects.equals(this.desc,tip.desc) && Objects.equals(this.img_url,tip.img_url);
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }

    @Override
    public int getItemType() {
        // Only the exact string "1" gives view type 1; "2", any other value and null all give 2,
        // for example type "3" is shown as a type-2 row.
        return TextUtils.equals(type, "1") ? 1 : 2;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, desc, img_url);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(desc);
        parcel.writeString(img_url);
    }
}
