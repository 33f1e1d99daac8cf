/*
 * Mutable holder for the details of a failed response: two code and message pairs, the HTTP status
 * code, the response headers and a source string. Each setter returns the same instance, so calls
 * can be chained, e.g. new ResponseErrorEntity().setErrorcode(5).setErrormsg("x"). Setters store
 * what they are given without checks, and getters return exactly what was last set.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class ResponseErrorEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Until set, errorcode reads -1 and errormsg reads null, while respCode, respErrorMsg and
     * sourceString keep the Java defaults of 0 and null.
     */
    private int errorcode = -1;
    private String errormsg = null;
    private int respCode;
    private String respErrorMsg;
    @Nullable
    private Map<String, String> responseHeaders = null;
    /**
     * The status stays 0 and the headers stay null unless a setter supplies them.
     */
    private int responseHttpStatusCode = 0;
    private String sourceString;

    public int getErrorcode() {
        return this.errorcode;
    }

    public String getErrormsg() {
        return this.errormsg;
    }

    public int getRespCode() {
        return this.respCode;
    }

    public String getRespErrorMsg() {
        return this.respErrorMsg;
    }

    @Nullable
    public Map<String, String> getResponseHeaders() {
        return this.responseHeaders;
    }

    public int getResponseHttpStatusCode() {
        return this.responseHttpStatusCode;
    }

    public String getSourceStzring() {
        return this.sourceString;
    }

    public ResponseErrorEntity setErrorcode(int errorcode) {
        this.errorcode = errorcode;
        return this;
    }

    public ResponseErrorEntity setErrormsg(String errormsg) {
        this.errormsg = errormsg;
        return this;
    }

    public ResponseErrorEntity setRespCode(int respCode) {
        this.respCode = respCode;
        return this;
    }

    public ResponseErrorEntity setRespErrorMsg(String respErrorMsg) {
        this.respErrorMsg = respErrorMsg;
        return this;
    }

    /**
     * The map is stored by reference, so later changes to it show through getResponseHeaders.
     */
    public ResponseErrorEntity setResponseHeaders(@Nullable Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
        return this;
    }

    public ResponseErrorEntity setResponseHttpStatusCode(int responseHttpStatusCode) {
        this.responseHttpStatusCode = responseHttpStatusCode;
        return this;
    }

    public ResponseErrorEntity setSourceString(String sourceString) {
        this.sourceString = sourceString;
        return this;
    }
}
