/*
 * Mutable holder of seven String fields keyed by infoId, with no validation and no defaults other
 * than null.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of InfoDetailDao; fields in the column order of its createTable.
 */
public class InfoDetail {

    /**
     * infoId is a String, so equal ids must match character for character; no trimming or parsing
     * is done.
     */
    private String infoId;
    /**
     * firstImage is stored as passed in; nothing here checks its format or loads it.
     */
    private String firstImage;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public InfoDetail() {
    }

    /**
     * All seven parameters are String and are assigned in order, so argument order is the only
     * thing tying a value to its field.
     */
    public InfoDetail(String infoId, String firstImage, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.infoId = infoId;
        this.firstImage = firstImage;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public String getInfoId() {
        return infoId;
    }

    /**
     * Setters replace values without checks; every holder of a reference to the same object sees
     * the change.
     */
    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }
}
