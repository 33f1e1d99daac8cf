/*
 * Plain holder for one label record with a no-argument constructor, an all-fields constructor and
 * a getter and setter per field; it carries no logic.
 */
package com.dortefen.ralsavex.dao;

/**
 * 标签信息，表 LAB_INFO，列顺序与 DAO 的 createTable 一致。
 */
public class LabInfo {

    private String labelShowId;
    private String labelUrl;
    /**
     * width, height and isDelete are boxed, so they can be null, and unboxing a null into int
     * throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private Integer isDelete;
    private String labelName;
    private String labelDesc;

    public LabInfo() {
    }

    /**
     * Parameters follow field order in three runs of like types: two Strings, three Integers, then
     * two Strings. A swap inside a run compiles but stores values crosswise.
     */
    public LabInfo(String labelShowId, String labelUrl, Integer width, Integer height, Integer isDelete, String labelName, String labelDesc) {
        this.labelShowId = labelShowId;
        this.labelUrl = labelUrl;
        this.width = width;
        this.height = height;
        this.isDelete = isDelete;
        this.labelName = labelName;
        this.labelDesc = labelDesc;
    }

    public String getLabelShowId() {
        return labelShowId;
    }

    public void setLabelShowId(String labelShowId) {
        this.labelShowId = labelShowId;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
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

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }
}
