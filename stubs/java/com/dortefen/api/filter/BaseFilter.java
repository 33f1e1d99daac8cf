// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: a filter keeps
// its shader id, its uniform parameters by name and the next filter of its chain. Applying the
// chain draws nothing; it hands on to the next filter.
package com.dortefen.api.filter;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseFilter {
    public BaseFilterDes mBaseFilterDes;
    public BaseFilter mNextFilter;
    public int glslType;
    public final Map<String, GLParam> params = new LinkedHashMap<>();

    public BaseFilter(BaseFilterDes des, int glslType) {
        mBaseFilterDes = des;
        this.glslType = glslType;
    }

    /** A parameter replaces the one of the same uniform name. */
    public void addParam(GLParam param) {
        params.put(param.name, param);
    }

    public void ApplyGLSLFilter(boolean isFinal) {
        if (mNextFilter != null) {
            mNextFilter.ApplyGLSLFilter(isFinal);
        }
    }

    public void ClearGLSL() {
        if (mNextFilter != null) {
            mNextFilter.ClearGLSL();
        }
    }
}
