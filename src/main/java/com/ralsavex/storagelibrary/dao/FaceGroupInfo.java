/*
 * Mutable holder for a group row keyed by gid, mixing Long, Integer and String fields; all are
 * boxed, so every one may be null, and the class checks nothing.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of FaceGroupInfoDao; fields in the column order of its createTable.
 */
public class FaceGroupInfo {

    /**
     * Boxed Long so an unsaved object can have no gid; unboxing a null gid into a long throws
     * NullPointerException.
     */
    private Long gid;
    private String name;
    private Integer type;
    private Integer version;
    /**
     * bitcontrol is kept as a plain Long; no bit masks are defined or applied in this class.
     */
    private Long bitcontrol;
    private Integer position;
    /**
     * The setters never touch updateTime, so it changes only when setUpdateTime is called or a
     * constructor sets it.
     */
    private Long updateTime;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public FaceGroupInfo() {
    }

    /**
     * Twelve positional parameters; the Integer arguments type, version and position sit next to
     * each other, so a swapped pair still compiles and lands in the wrong field.
     */
    public FaceGroupInfo(Long gid, String name, Integer type, Integer version, Long bitcontrol, Integer position, Long updateTime, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.gid = gid;
        this.name = name;
        this.type = type;
        this.version = version;
        this.bitcontrol = bitcontrol;
        this.position = position;
        this.updateTime = updateTime;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        // No range check: any Integer, including null or a negative value, is accepted.
        this.type = type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getBitcontrol() {
        return bitcontrol;
    }

    public void setBitcontrol(Long bitcontrol) {
        this.bitcontrol = bitcontrol;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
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
