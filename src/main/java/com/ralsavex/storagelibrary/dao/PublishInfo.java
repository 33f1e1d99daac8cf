/*
 * Mutable holder of twenty-two String fields describing one item: type, name, pictures, feature
 * text, prices, location with coordinates, and the ids and names of a village and a business.
 * Every value, even prices and coordinates, is kept as text, and nothing here validates or
 * converts it.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of PublishInfoDao; fields in the column order of its createTable.
 */
public class PublishInfo {

    /**
     * typeID and typeName are set separately; nothing keeps the name consistent with the id.
     */
    private String typeID;
    private String typeName;
    private String name;
    /**
     * pics is a single String that this class never splits or parses.
     */
    private String pics;
    /**
     * feature and allFeature are separate fields, and no link between them is enforced.
     */
    private String feature;
    private String allFeature;
    private String highLight;
    /**
     * price, originalPrice and transportPrice are Strings, so no numeric range, currency or
     * relation between them is checked; for example, an originalPrice below price is stored as is.
     */
    private String price;
    private String originalPrice;
    private String transportPrice;
    /**
     * location, longitude and latitude are independent Strings; the coordinates are not parsed or
     * range-checked, so a value outside the usual -180 to 180 or -90 to 90 is kept.
     */
    private String location;
    private String longitude;
    private String latitude;
    /**
     * Each name and id pair for village and business is set through two separate setters, so one
     * half can change without the other.
     */
    private String villageName;
    private String villageID;
    private String businessName;
    private String businessID;
    /**
     * reserve1 to reserve5 are spare String slots with no meaning assigned in this class.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public PublishInfo() {
    }

    /**
     * Twenty-two String parameters are assigned strictly by position; because every type is
     * String, swapping neighbours such as longitude and latitude or price and originalPrice
     * compiles and silently misplaces data, so the setters are clearer when only a few fields are
     * known.
     */
    public PublishInfo(String typeID, String typeName, String name, String pics, String feature, String allFeature, String highLight, String price, String originalPrice, String transportPrice, String location, String longitude, String latitude, String villageName, String villageID, String businessName, String businessID, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.typeID = typeID;
        this.typeName = typeName;
        this.name = name;
        this.pics = pics;
        this.feature = feature;
        this.allFeature = allFeature;
        this.highLight = highLight;
        this.price = price;
        this.originalPrice = originalPrice;
        this.transportPrice = transportPrice;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.villageName = villageName;
        this.villageID = villageID;
        this.businessName = businessName;
        this.businessID = businessID;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getAllFeature() {
        return allFeature;
    }

    public void setAllFeature(String allFeature) {
        this.allFeature = allFeature;
    }

    public String getHighLight() {
        return highLight;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTransportPrice() {
        return transportPrice;
    }

    public void setTransportPrice(String transportPrice) {
        this.transportPrice = transportPrice;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        // The text is stored unchanged; an empty string and null stay distinct.
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageID() {
        return villageID;
    }

    public void setVillageID(String villageID) {
        this.villageID = villageID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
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
