/*
 * Plain holder for one configuration entry with a no-argument constructor, an all-fields
 * constructor and a getter and setter per field; it has no logic.
 */
package com.dortefen.ralsavex.dao;

/**
 * 配置项，表 MASS_PROPERTIES，列顺序与 DAO 的 createTable 一致。
 */
public class MassProperties {

    private String key;
    private String value;
    private String extValue;
    private String keyVer;
    /**
     * Boxed, so updateTime can be null, and unboxing it into long then throws.
     */
    private Long updateTime;

    public MassProperties() {
    }

    /**
     * The first four parameters are all Strings in field order, so swapping key and value compiles
     * but stores them crosswise.
     */
    public MassProperties(String key, String value, String extValue, String keyVer, Long updateTime) {
        this.key = key;
        this.value = value;
        this.extValue = extValue;
        this.keyVer = keyVer;
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtValue() {
        return extValue;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public String getKeyVer() {
        return keyVer;
    }

    public void setKeyVer(String keyVer) {
        this.keyVer = keyVer;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
