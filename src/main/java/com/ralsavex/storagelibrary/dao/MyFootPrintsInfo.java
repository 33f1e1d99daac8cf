/*
 * Holds two Strings, an infoId and a timestamp, with plain getters and setters.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of MyFootPrintsInfoDao; fields in the column order of its createTable.
 */
public class MyFootPrintsInfo {

    private String infoId;
    /**
     * The timestamp is a String, so no numeric parsing or comparison happens in this class.
     */
    private String timestamp;

    public MyFootPrintsInfo() {
    }

    public MyFootPrintsInfo(String infoId, String timestamp) {
        this.infoId = infoId;
        this.timestamp = timestamp;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
