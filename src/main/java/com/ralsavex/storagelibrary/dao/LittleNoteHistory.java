/*
 * Mutable holder for a history entry linking a uid and an infoId, with both a Long timestamp and a
 * String date, plus a free ext string.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of LittleNoteHistoryDao; fields in the column order of its createTable.
 */
public class LittleNoteHistory {

    /**
     * Boxed Long, so the id can be null before a key exists.
     */
    private Long id;
    private String uid;
    private String infoId;
    /**
     * timestamp and date are set independently; nothing here derives one from the other or keeps
     * them in agreement.
     */
    private Long timestamp;
    private String date;
    private String ext;

    public LittleNoteHistory() {
    }

    /**
     * Positional assignment: uid, infoId, date and ext are all String, so their order in the call
     * must match the parameter list.
     */
    public LittleNoteHistory(Long id, String uid, String infoId, Long timestamp, String date, String ext) {
        this.id = id;
        this.uid = uid;
        this.infoId = infoId;
        this.timestamp = timestamp;
        this.date = date;
        this.ext = ext;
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

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
