/*
 * Mutable holder pairing a nullable Long id and a String uid with a text and an image string, plus
 * three spare String fields.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of MarqueeInfoDao; fields in the column order of its createTable.
 */
public class MarqueeInfo {

    /**
     * Boxed so it can be null when no id has been assigned.
     */
    private Long id;
    private String uid;
    /**
     * text and image are independent; either may be null, and nothing requires one of them to be
     * set.
     */
    private String text;
    private String image;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    public MarqueeInfo() {
    }

    /**
     * The parameters after id are all String and assigned by position, so the call order decides
     * which field gets each value.
     */
    public MarqueeInfo(Long id, String uid, String text, String image, String reserve1, String reserve2, String reserve3) {
        this.id = id;
        this.uid = uid;
        this.text = text;
        this.image = image;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
