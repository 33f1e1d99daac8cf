// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: the ids of the
// fragment shaders the filters name.
package com.dortefen.api.filter;

public class GLSLRender {
    public static final int FILTER_FACEBEAUTY = 1;
    public static final int FILTER_SURFACE_BLUR = 2;
    public static final int FILTER_PORTRAIT_BEAUTY = 3;
    public static final int FILTER_PORTRAIT_SKIN_COLOR_SMOOTH = 4;
}
