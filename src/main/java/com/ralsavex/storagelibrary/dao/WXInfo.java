/*
 * Holds one nullable Long id; it stays null until set, which WXInfoDao does after an insert.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Row of table "WX_INFO": only its key, as no code reads or writes other columns.
 */
public class WXInfo {

    private Long id;

    public WXInfo() {
    }

    public WXInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
