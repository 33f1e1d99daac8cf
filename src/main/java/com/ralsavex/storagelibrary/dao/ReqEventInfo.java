/*
 * Mutable holder for one logged event: a nullable Long id and logTime, the log text, and two spare
 * Strings.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of ReqEventInfoDao; fields in the column order of its createTable.
 */
public class ReqEventInfo {

    private Long id;
    /**
     * logTime is a boxed Long taken as given; this class does not set it or define its unit.
     */
    private Long logTime;
    /**
     * log holds the text with no length limit or truncation applied here.
     */
    private String log;
    private String reserve1;
    private String reserve2;

    public ReqEventInfo() {
    }

    /**
     * Assigns in order; id and logTime are both Long, so swapping them compiles.
     */
    public ReqEventInfo(Long id, Long logTime, String log, String reserve1, String reserve2) {
        this.id = id;
        this.logTime = logTime;
        this.log = log;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLogTime() {
        return logTime;
    }

    public void setLogTime(Long logTime) {
        this.logTime = logTime;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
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
}
