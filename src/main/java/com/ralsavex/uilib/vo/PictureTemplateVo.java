/*
 * Parcelable flag holder: hasPicture is written as one byte and read back through CREATOR.
 */
package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 图片模板
 */
@Keep
public class PictureTemplateVo implements Parcelable {
    /**
     * 模板位置是否已放入图片
     */
    public boolean hasPicture;

    public PictureTemplateVo() {
    }

    protected PictureTemplateVo(Parcel in) {
        // Any nonzero byte reads as true; fields must be read in the same order writeToParcel
        // writes them.
        hasPicture = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasPicture ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PictureTemplateVo> CREATOR = new Creator<PictureTemplateVo>() {
        @Override
        public PictureTemplateVo createFromParcel(Parcel in) {
            return new PictureTemplateVo(in);
        }

        @Override
        public PictureTemplateVo[] newArray(int size) {
            return new PictureTemplateVo[size];
        }
    };
}
