/*
 * Holds a single nullable Long key; null means no key yet, and CoterieInfoDao writes the row id
 * back into it after an insert.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Row of table "COTERIE_INFO": only its key, as no code reads or writes other columns.
 */
public class CoterieInfo {

    private Long id;

    public CoterieInfo() {
    }

    public CoterieInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
