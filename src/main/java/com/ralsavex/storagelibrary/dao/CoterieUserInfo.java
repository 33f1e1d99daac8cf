/*
 * Holds one nullable Long id; it stays null until set, which CoterieUserInfoDao does after an
 * insert.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Row of table "COTERIE_USER_INFO": only its key, as no code reads or writes other columns.
 */
public class CoterieUserInfo {

    private Long id;

    public CoterieUserInfo() {
    }

    public CoterieUserInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
