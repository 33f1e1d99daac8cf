package com.ralsavex.module.zzwebresource;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int transparent = 0x7f0802a5;

        private drawable() {
        }
    }

    public static final class anim {
        public static final int skeleton_anim_hide = 0x7f010058;
        public static final int skeleton_anim_show = 0x7f010059;

        private anim() {
        }
    }
}
