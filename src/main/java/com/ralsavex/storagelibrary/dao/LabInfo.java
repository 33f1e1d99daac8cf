/*
 * Mutable holder for a label: String id, name, image and description plus Integer type and size;
 * setters accept anything, null included.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of LabInfoDao; fields in the column order of its createTable.
 */
public class LabInfo {

    private String labelId;
    /**
     * labelType is an Integer with no set of allowed values defined here.
     */
    private Integer labelType;
    private String labelName;
    private String labelImage;
    /**
     * width and height are nullable Integers; arithmetic on them unboxes and throws
     * NullPointerException when either is null.
     */
    private Integer width;
    private Integer height;
    private String labelDesc;
    /**
     * The reserve slots differ in type: reserve1 is String, reserve2 Integer and reserve3 Boolean,
     * unlike the all-String reserve fields of the other entities.
     */
    private String reserve1;
    private Integer reserve2;
    private Boolean reserve3;

    public LabInfo() {
    }

    /**
     * Ten positional arguments; width and height are adjacent Integers, so passing them in swapped
     * order compiles and transposes the size.
     */
    public LabInfo(String labelId, Integer labelType, String labelName, String labelImage, Integer width, Integer height, String labelDesc, String reserve1, Integer reserve2, Boolean reserve3) {
        this.labelId = labelId;
        this.labelType = labelType;
        this.labelName = labelName;
        this.labelImage = labelImage;
        this.width = width;
        this.height = height;
        this.labelDesc = labelDesc;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelImage() {
        return labelImage;
    }

    public void setLabelImage(String labelImage) {
        this.labelImage = labelImage;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public Integer getReserve2() {
        return reserve2;
    }

    public void setReserve2(Integer reserve2) {
        this.reserve2 = reserve2;
    }

    /**
     * Returns the boxed Boolean; using it directly in an if unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getReserve3() {
        return reserve3;
    }

    public void setReserve3(Boolean reserve3) {
        this.reserve3 = reserve3;
    }
}
