// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: a shader
// uniform's name and value (int, float, float vector, or a texture resource on a texture unit).
package com.dortefen.api.filter;

public abstract class GLParam {
    public final String name;

    protected GLParam(String name) {
        this.name = name;
    }

    public static class IntGLParam extends GLParam {
        public final int value;

        public IntGLParam(String name, int value) {
            super(name);
            this.value = value;
        }
    }

    public static class FloatGLParam extends GLParam {
        public final float value;

        public FloatGLParam(String name, float value) {
            super(name);
            this.value = value;
        }
    }

    public static class FloatsGLParam extends GLParam {
        public final float[] value;

        public FloatsGLParam(String name, float[] value) {
            super(name);
            this.value = value;
        }
    }

    public static class TextureResGLParam extends GLParam {
        public final int resourceId;
        public final int textureUnit;

        public TextureResGLParam(String name, int resourceId, int textureUnit) {
            super(name);
            this.resourceId = resourceId;
            this.textureUnit = textureUnit;
        }
    }
}
