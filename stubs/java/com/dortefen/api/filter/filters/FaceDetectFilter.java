// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: a filter
// description with a preview shader, a picture shader and the face blend strength, all parcelled.
package com.dortefen.api.filter.filters;

import android.os.Parcel;

import com.dortefen.api.filter.BaseFilterDes;

public class FaceDetectFilter extends BaseFilterDes {
    public int fragmentShaderIDPreview;
    public int fragmentShaderIDPicture;
    public float alpha = 0.5f;

    public FaceDetectFilter(String label, int fragmentShaderIDPreview, int fragmentShaderIDPicture, int textureResID) {
        super(label, fragmentShaderIDPreview, textureResID);
        this.fragmentShaderIDPreview = fragmentShaderIDPreview;
        this.fragmentShaderIDPicture = fragmentShaderIDPicture;
    }

    public FaceDetectFilter(Parcel in) {
        super(in);
        fragmentShaderIDPreview = in.readInt();
        fragmentShaderIDPicture = in.readInt();
        alpha = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(fragmentShaderIDPreview);
        dest.writeInt(fragmentShaderIDPicture);
        dest.writeFloat(alpha);
    }
}
