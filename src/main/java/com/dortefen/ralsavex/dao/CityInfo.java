/*
 * Plain holder for one city record: a no-argument constructor, an all-fields constructor and a
 * getter and setter per field, with no logic and no Parcelable support.
 */
package com.dortefen.ralsavex.dao;

/**
 * 城市信息，表 CITY_INFO，列顺序与 DAO 的 createTable 一致。
 */
public class CityInfo {

    /**
     * Every field is boxed, so each can be null, and unboxing a null getter result into long or
     * int throws NullPointerException.
     */
    private Long code;
    private String pinyin;
    private String name;
    private Long parentCode;
    private Integer type;
    private Integer municipality;
    private Integer cityOrder;

    public CityInfo() {
    }

    /**
     * Parameters follow field order. code and parentCode are both Long and the last three are all
     * Integer, so swaps among them compile but store values crosswise.
     */
    public CityInfo(Long code, String pinyin, String name, Long parentCode, Integer type, Integer municipality, Integer cityOrder) {
        this.code = code;
        this.pinyin = pinyin;
        this.name = name;
        this.parentCode = parentCode;
        this.type = type;
        this.municipality = municipality;
        this.cityOrder = cityOrder;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentCode() {
        return parentCode;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMunicipality() {
        return municipality;
    }

    public void setMunicipality(Integer municipality) {
        this.municipality = municipality;
    }

    public Integer getCityOrder() {
        return cityOrder;
    }

    public void setCityOrder(Integer cityOrder) {
        this.cityOrder = cityOrder;
    }
}
