/*
 * Mutable holder for one user keyed by a Long uid, with nickname, portrait and time plus five
 * spare Strings; nothing is validated.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of UserInfoDao; fields in the column order of its createTable.
 */
public class UserInfo {

    /**
     * Boxed Long: it may be null, and comparing two uids with == compares objects rather than
     * values outside the small cached range.
     */
    private Long uid;
    private String nickName;
    /**
     * portrait is stored as a String exactly as given.
     */
    private String portrait;
    /**
     * The class never fills in time itself; it changes only through the constructor or setTime.
     */
    private Long time;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public UserInfo() {
    }

    /**
     * Nine positional arguments; uid and time are both Long, so exchanging them compiles and
     * stores each in the other's field.
     */
    public UserInfo(Long uid, String nickName, String portrait, Long time, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.uid = uid;
        this.nickName = nickName;
        this.portrait = portrait;
        this.time = time;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public Long getUid() {
        return uid;
    }

    /**
     * No check that the uid is positive or non-null.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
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
