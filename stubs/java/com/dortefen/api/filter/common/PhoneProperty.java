// Stand-in for the missing GL filter framework, a renderer that is not rebuilt here: the device's
// face-beauty type. There is no device table here, so every device gets type 0, the default preset.
package com.dortefen.api.filter.common;

public class PhoneProperty {
    private static final PhoneProperty INSTANCE = new PhoneProperty();

    public static PhoneProperty instance() {
        return INSTANCE;
    }

    public int getFaceBeautyType() {
        return 0;
    }
}
