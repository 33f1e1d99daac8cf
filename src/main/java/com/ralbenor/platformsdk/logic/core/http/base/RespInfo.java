/*
 * Mutable carrier with plain getters and setters and no validation; every field starts at its Java
 * default (false, 0 or null) until set. Besides the outcome fields it carries the caller's
 * pass-through map and object, which the request side can hand to the view callbacks unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import java.util.Map;

/**
 * 一次网络请求的结果：业务码、错误码、耗时以及解析出的响应数据，由BaseObserver填充后交给视图回调。
 */
public class RespInfo<T> {
    /**
     * PresenterHelperObserver.onSuccess reads this to choose between the view's onSuccess and
     * onFailed.
     */
    private boolean success;
    private String businessCode;
    /**
     * PresenterHelperObserver toasts this text on failure when it is neither null nor empty.
     */
    private String businessMsg;
    private String httpCode;
    private String errorCode;
    /**
     * requestDuration is its own field and is not computed from requestStart and requestEnd; for
     * example, setting start 100 and end 350 leaves getRequestDuration at 0 until
     * setRequestDuration(250) is called.
     */
    private long requestDuration;
    private long requestStart;
    private long requestEnd;
    /**
     * Payload of type T; BaseMvpActivity.getDataBean returns it cast to the caller's type.
     */
    private T data;
    private String invoker;
    /**
     * The setter stores the map reference itself, so later changes made by the map's owner show
     * through here.
     */
    private Map<String, Object> passThroughMap;
    /**
     * Two int slots, two String slots and one boolean slot with no fixed meaning here; what they
     * mean is agreed between whoever sets them and whoever reads them.
     */
    private int intArg1;
    private int intArg2;
    private String strArg1;
    private String strArg2;
    private boolean booleanArg1;
    /**
     * Plain Object slot with no type check; readers must cast it.
     */
    private Object passThroughData;
    private String reqTagHex;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessMsg() {
        return businessMsg;
    }

    public void setBusinessMsg(String businessMsg) {
        this.businessMsg = businessMsg;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public long getRequestStart() {
        return requestStart;
    }

    public void setRequestStart(long requestStart) {
        this.requestStart = requestStart;
    }

    public long getRequestEnd() {
        return requestEnd;
    }

    public void setRequestEnd(long requestEnd) {
        this.requestEnd = requestEnd;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getInvoker() {
        return invoker;
    }

    public void setInvoker(String invoker) {
        this.invoker = invoker;
    }

    public Map<String, Object> getPassThroughMap() {
        return passThroughMap;
    }

    public void setPassThroughMap(Map<String, Object> passThroughMap) {
        this.passThroughMap = passThroughMap;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public String getStrArg1() {
        return strArg1;
    }

    public void setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
    }

    public String getStrArg2() {
        return strArg2;
    }

    public void setStrArg2(String strArg2) {
        this.strArg2 = strArg2;
    }

    public boolean isBooleanArg1() {
        return booleanArg1;
    }

    public void setBooleanArg1(boolean booleanArg1) {
        this.booleanArg1 = booleanArg1;
    }

    public Object getPassThroughData() {
        return passThroughData;
    }

    public void setPassThroughData(Object passThroughData) {
        this.passThroughData = passThroughData;
    }

    public String getReqTagHex() {
        return reqTagHex;
    }

    public void setReqTagHex(String reqTagHex) {
        this.reqTagHex = reqTagHex;
    }
}
