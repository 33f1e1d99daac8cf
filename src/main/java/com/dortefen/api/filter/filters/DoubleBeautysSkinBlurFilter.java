/*
 * A face-aware version of the portrait-beauty pass. It goes through FaceDetectFilter's constructor
 * with two shader ids and builds a FaceDetectBaseFilter rather than a plain filter. The five
 * factories mirror the plain version, with flags 0 to 4 under SkinBlur labels. flag is added as a
 * uniform and carried through a Parcel after the superclass fields.
 */
package com.dortefen.api.filter.filters;

import android.opengl.GLES20;
import android.os.Parcel;

import com.dortefen.api.filter.BaseFilter;
import com.dortefen.api.filter.GLParam;
import com.dortefen.api.filter.GLSLRender;
import com.dortefen.filter.R;

public class DoubleBeautysSkinBlurFilter extends FaceDetectFilter {

    public int flag;

    public DoubleBeautysSkinBlurFilter(String label, int flag) {
        // Passes the portrait-beauty shader and the skin-colour smoothing shader alongside the
        // texture resource.
        super(label, GLSLRender.FILTER_PORTRAIT_BEAUTY, GLSLRender.FILTER_PORTRAIT_SKIN_COLOR_SMOOTH, R.raw.d1005_1012_portraitbeauty);
        this.flag = flag;
    }

    public static DoubleBeautysSkinBlurFilter createDepthWhiteningFilter() {
        return new DoubleBeautysSkinBlurFilter("DepthWhiteningSkinBlurFilter", 3);
    }

    public static DoubleBeautysSkinBlurFilter createEclecticRedLipsFilter() {
        return new DoubleBeautysSkinBlurFilter("EclecticRedLipsSkinBlurFilter", 4);
    }

    public static DoubleBeautysSkinBlurFilter createFreshBeautyFilter() {
        return new DoubleBeautysSkinBlurFilter("FreshBeautySkinBlurFilter", 1);
    }

    public static DoubleBeautysSkinBlurFilter createSmoothSkinFilter() {
        return new DoubleBeautysSkinBlurFilter("SmoothSkinSkinBlurFilter", 0);
    }

    public static DoubleBeautysSkinBlurFilter createSweetPleasantFilter() {
        return new DoubleBeautysSkinBlurFilter("SweetPleasantSkinBlurFilter", 2);
    }

    @Override
    public BaseFilter newFilter() {
        // Built directly rather than through super.newFilter, so the texture and flag added below
        // are the only parameters this method attaches.
        BaseFilter baseFilter = new FaceDetectBaseFilter(this, fragmentShaderIDPreview, fragmentShaderIDPicture);
        // A texture resource id of 0 or less means no second texture is bound.
        if (textureResID > 0) {
            baseFilter.addParam(new GLParam.TextureResGLParam("inputImageTexture2", textureResID, GLES20.GL_TEXTURE1));
        }
        baseFilter.addParam(new GLParam.IntGLParam("flag", flag));
        return baseFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the same order the Parcel constructor below reads it back.
        dest.writeInt(flag);
    }

    public DoubleBeautysSkinBlurFilter(Parcel in) {
        super(in);
        flag = in.readInt();
    }
}
