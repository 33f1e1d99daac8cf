// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: a filter's
// description (label, icon, shader id, second texture's resource id), which parcels itself and
// makes the BaseFilter that carries its parameters.
package com.dortefen.api.filter;

import android.opengl.GLES20;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseFilterDes implements Parcelable {
    public String label;
    public int iconId;
    public int glslType;
    public int textureResID;

    public BaseFilterDes(String label, int glslType, int textureResID) {
        this.label = label;
        this.glslType = glslType;
        this.textureResID = textureResID;
    }

    public BaseFilterDes(Parcel in) {
        label = in.readString();
        iconId = in.readInt();
        glslType = in.readInt();
        textureResID = in.readInt();
    }

    /** The second texture is bound only when a resource id is set. */
    public BaseFilter newFilter() {
        BaseFilter baseFilter = new BaseFilter(this, glslType);
        if (textureResID > 0) {
            baseFilter.addParam(new GLParam.TextureResGLParam("inputImageTexture2", textureResID, GLES20.GL_TEXTURE1));
        }
        return baseFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(iconId);
        dest.writeInt(glslType);
        dest.writeInt(textureResID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
