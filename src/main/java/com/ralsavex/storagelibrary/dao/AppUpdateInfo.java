/*
 * Plain mutable holder of nine String fields with getters and setters; it validates nothing, and
 * either constructor may leave any field null.
 */
package com.ralsavex.storagelibrary.dao;

/**
 * Entity of AppUpdateInfoDao; fields in the column order of its createTable.
 */
public class AppUpdateInfo {

    /**
     * ID is a String, not a number, so no numeric conversion or ordering is applied to it here.
     */
    private String ID;
    private String span;
    private String net;
    private String V;
    /**
     * The five reserve fields are untyped spare String slots; nothing in this class gives them
     * meaning.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;

    public AppUpdateInfo() {
    }

    /**
     * Arguments are assigned by position; since all nine are String, swapping two of them compiles
     * and silently stores values in the wrong fields.
     */
    public AppUpdateInfo(String ID, String span, String net, String V, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
        this.ID = ID;
        this.span = span;
        this.net = net;
        this.V = V;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
    }

    public String getID() {
        return ID;
    }

    /**
     * Setters overwrite without checks, so passing null here replaces an earlier value.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getV() {
        return V;
    }

    public void setV(String V) {
        this.V = V;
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
