/*
 * Two request methods, each carrying a fixed integer id that getMethodId returns unchanged.
 */
package com.ralsavex.netcontroller.entity;

/**
 * 请求方式，methodId与Volley的Request.Method取值一致
 */
public enum ReqMethod {
    GET(0),
    POST(1);

    private final int methodId;

    ReqMethod(int methodId) {
        this.methodId = methodId;
    }

    public int getMethodId() {
        return methodId;
    }
}
