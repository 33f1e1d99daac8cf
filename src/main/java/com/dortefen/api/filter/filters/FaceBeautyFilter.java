/*
 * Describes a face-beauty pass on the FILTER_FACEBEAUTY shader, with two curve textures and
 * brightness, saturation and contrast values. The factories pick curve resources and contrast from
 * the device's face beauty type, and newFilter turns the fields into GL parameters on a
 * FaceBeautyBaseFilter. The Parcel methods save and restore the added fields after the superclass
 * ones. At runtime the nested FaceBeautyBaseFilter chains a surface-blur pass that reads a third
 * texture and hands face detection input on to it.
 */
package com.dortefen.api.filter.filters;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Parcel;

import com.dortefen.api.filter.BaseFilter;
import com.dortefen.api.filter.BaseFilterDes;
import com.dortefen.api.filter.GLParam;
import com.dortefen.api.filter.GLSLRender;
import com.dortefen.api.filter.common.PhoneProperty;
import com.dortefen.filter.R;

public class FaceBeautyFilter extends FaceDetectFilter {
    /**
     * Texture resource for the chained surface-blur pass, not for this shader.
     */
    public int surfaceBlurId;
    /**
     * Sent as the "brt", "sat" and "con" float uniforms; the factories set brt and sat to 1.
     */
    public float brt;
    public float sat;
    public float con;

    /**
     * Bound as inputImageTexture2 on unit 1 and inputImageTexture3 on unit 2 in newFilter.
     */
    public int resourceId1;
    public int resourceId2;

    public FaceBeautyFilter(String label, int iconID, int resourceId1, int resourceId2, int surfaceBlurId, float brt, float sat, float con) {
        // Uses the same shader for preview and picture. The superclass texture is 0 because
        // newFilter attaches the textures from resourceId1 and resourceId2.
        super(label,
                GLSLRender.FILTER_FACEBEAUTY,
                GLSLRender.FILTER_FACEBEAUTY,
                0);
        this.label = label;
        this.iconId = iconID;
        this.surfaceBlurId = surfaceBlurId;
        this.brt = brt;
        this.sat = sat;
        this.con = con;
        this.resourceId1 = resourceId1;
        this.resourceId2 = resourceId2;
    }

    public static BaseFilterDes createLightWite() {
        FaceBeautyFilter faceBeautyFilter;
        // Types 1 to 3 pick curves6_1, curves6_2 and curves6_3 with contrast 1.18. Type 4 uses
        // curves_6 with 1.26, and any other type uses curves_6 with 1.28.
        switch (PhoneProperty.instance().getFaceBeautyType()) {
            case 1:
                faceBeautyFilter = new FaceBeautyFilter("Filter4", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves6_1, R.raw.m_fb_face_curves_a, 1F, 1F, 1.18f);
                break;
            case 2:
                faceBeautyFilter = new FaceBeautyFilter("Filter4", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves6_2, R.raw.m_fb_face_curves_a, 1F, 1F, 1.18f);
                break;
            case 3:
                faceBeautyFilter = new FaceBeautyFilter("Filter4", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves6_3, R.raw.m_fb_face_curves_a, 1F, 1F, 1.18f);
                break;
            case 4:
                faceBeautyFilter = new FaceBeautyFilter("Filter4", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves_6, R.raw.m_fb_face_curves_a, 1F, 1F, 1.26f);
                break;
            default:
                faceBeautyFilter = new FaceBeautyFilter("Filter4", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves_6, R.raw.m_fb_face_curves_a, 1F, 1F, 1.28f);
                break;
        }
        // Overrides the inherited alpha after construction: 0.5 here and 0.4 in createBornBeauty.
        faceBeautyFilter.alpha = 0.5f;
        return faceBeautyFilter;
    }

    public static BaseFilterDes createBornBeauty() {
        FaceBeautyFilter faceBeautyFilter;
        // There is no case for type 1, so it falls to the default of curves_0 with contrast 1.0.
        switch (PhoneProperty.instance().getFaceBeautyType()) {
            case 2:
                faceBeautyFilter = new FaceBeautyFilter("Filter1", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves1_2, R.raw.m_fb_face_curves_a, 1F, 1F, 1.0f);
                break;
            case 3:
                faceBeautyFilter = new FaceBeautyFilter("Filter1", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves1_3, R.raw.m_fb_face_curves_a, 1F, 1F, 1.1f);
                break;
            case 4:
                faceBeautyFilter = new FaceBeautyFilter("Filter1", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves_0, R.raw.m_fb_face_curves_a, 1F, 1F, 1.06f);
                break;
            default:
                faceBeautyFilter = new FaceBeautyFilter("Filter1", -1, R.raw.m_fb_curves_b, R.raw.m_fb_curves_0, R.raw.m_fb_face_curves_a, 1F, 1F, 1.0f);
                break;
        }
        faceBeautyFilter.alpha = 0.4f;
        return faceBeautyFilter;
    }

    @Override
    public BaseFilter newFilter() {
        // surfaceBlurId is copied onto the runtime filter because its ApplyGLSLFilter reads it
        // when building the blur pass.
        BaseFilter baseFilter = new FaceBeautyBaseFilter(this, fragmentShaderIDPreview, fragmentShaderIDPicture);
        baseFilter.addParam(new GLParam.TextureResGLParam("inputImageTexture2", resourceId1, GLES20.GL_TEXTURE1));
        baseFilter.addParam(new GLParam.TextureResGLParam("inputImageTexture3", resourceId2, GLES20.GL_TEXTURE2));

        baseFilter.addParam(new GLParam.FloatGLParam("brt", brt));
        baseFilter.addParam(new GLParam.FloatGLParam("sat", sat));
        baseFilter.addParam(new GLParam.FloatGLParam("con", con));
        ((FaceBeautyBaseFilter) baseFilter).surfaceBlurId = surfaceBlurId;
        return baseFilter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields in the order the Parcel constructor reads them;
        // changing either side alone breaks restoring.
        dest.writeInt(surfaceBlurId);
        dest.writeFloat(brt);
        dest.writeFloat(sat);
        dest.writeFloat(con);

        dest.writeInt(resourceId1);
        dest.writeInt(resourceId2);
    }

    public FaceBeautyFilter(Parcel in) {
        super(in);
        surfaceBlurId = in.readInt();
        brt = in.readFloat();
        sat = in.readFloat();
        con = in.readFloat();

        resourceId1 = in.readInt();
        resourceId2 = in.readInt();
    }

    /**
     * Runtime filter that, on non-final passes, appends a surface-blur FaceDetectBaseFilter as its
     * next pass.
     */
    public static class FaceBeautyBaseFilter extends FaceDetectBaseFilter {
        public int surfaceBlurId;

        public FaceBeautyBaseFilter(BaseFilterDes des, int fragmentShaderIDPreview, int fragmentShaderIDPicture) {
            super(des, fragmentShaderIDPreview, fragmentShaderIDPicture);
        }

        @Override
        public void ApplyGLSLFilter(boolean isFinal) {
            // ClearGLSL runs first, and a new blur filter is created on each non-final call.
            ClearGLSL();
            // A non-final pass gets a blur step with size 6.7, threshold 0.46 and the
            // surfaceBlurId texture; the final pass drops it by setting mNextFilter to null.
            if (!isFinal) {
                FaceDetectBaseFilter nextFilter = new FaceDetectBaseFilter(mBaseFilterDes,
                        GLSLRender.FILTER_SURFACE_BLUR,
                        GLSLRender.FILTER_SURFACE_BLUR);

                // The second texture uses unit 1, as in the other filters.
                nextFilter.addParam(new GLParam.TextureResGLParam("inputImageTexture2",
                        surfaceBlurId,
                        GLES20.GL_TEXTURE1));

                nextFilter.addParam(new GLParam.FloatGLParam("size", 6.7f));
                nextFilter.addParam(new GLParam.FloatGLParam("threshold", 0.46f));
                mNextFilter = nextFilter;
            } else {
                mNextFilter = null;
            }
            // Called last, once mNextFilter has already been chosen.
            super.ApplyGLSLFilter(isFinal);
        }

        @Override
        public void initial(Bitmap bitmap, int angle) {
            // Only the chained blur pass receives the bitmap and angle, and super.initial is not
            // called. ApplyGLSLFilter(false) must therefore run first, or this call does nothing.
            if (mNextFilter != null)
                ((FaceDetectBaseFilter) mNextFilter).initial(bitmap, angle);
        }

    }

}
