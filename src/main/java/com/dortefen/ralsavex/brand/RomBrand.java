/*
 * Enum of ROM vendors whose constants also carry device details, filled in through the setters and
 * printed by toString. Each constant is one shared instance, so values set on it are seen by every
 * user of that constant and replaced by the next set.
 */
package com.dortefen.ralsavex.brand;

/**
 * The vendor ROM that RomBrandUtil detects. Detection fills in the device's brand, model,
 * manufacturer and an OS string (for example "MIUI_V12") on the matching constant.
 */
public enum RomBrand {
    MIUI, EMUI, MEIZU, OPPO, VIVO, SAMSUNG, VIBE, NUBIA, HTC, TCL, AMIGO, SMARTISAN, DIDO, UNKNOWN;

    private String brand;
    private String model;
    private String manufacturer;
    private String os;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs() {
        return os;
    }

    @Override
    public String toString() {
        return name() + "{brand=" + brand + ", model=" + model + ", manufacturer=" + manufacturer + ", os=" + os + "}";
    }
}
