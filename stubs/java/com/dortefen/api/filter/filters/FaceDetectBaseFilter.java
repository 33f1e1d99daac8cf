// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: a filter that
// detects the face in the bitmap and sets the face uniforms from it, and uses the picture shader
// for the final pass and the preview shader otherwise.
package com.dortefen.api.filter.filters;

import android.graphics.Bitmap;

import com.dortefen.api.filter.BaseFilter;
import com.dortefen.api.filter.BaseFilterDes;
import com.dortefen.api.filter.face.FaceDetectParam;

public class FaceDetectBaseFilter extends BaseFilter {
    public final FaceDetectParam faceParam = new FaceDetectParam();
    private final int fragmentShaderIDPreview;
    private final int fragmentShaderIDPicture;

    public FaceDetectBaseFilter(BaseFilterDes des, int fragmentShaderIDPreview, int fragmentShaderIDPicture) {
        super(des, fragmentShaderIDPreview);
        this.fragmentShaderIDPreview = fragmentShaderIDPreview;
        this.fragmentShaderIDPicture = fragmentShaderIDPicture;
        if (des instanceof FaceDetectFilter) {
            faceParam.alpha = ((FaceDetectFilter) des).alpha;
        }
    }

    public void initial(Bitmap bitmap, int angle) {
        faceParam.initial(bitmap, angle);
        faceParam.updateParams(this);
    }

    @Override
    public void ApplyGLSLFilter(boolean isFinal) {
        glslType = isFinal ? fragmentShaderIDPicture : fragmentShaderIDPreview;
        super.ApplyGLSLFilter(isFinal);
    }
}
