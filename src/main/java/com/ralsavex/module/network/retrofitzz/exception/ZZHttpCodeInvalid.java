/*
 * Checked exception that carries only a message.
 */
package com.ralsavex.module.network.retrofitzz.exception;

/**
 * 接口返回的 HTTP 状态码不是 200
 */
public class ZZHttpCodeInvalid extends Exception {
    public ZZHttpCodeInvalid(String message) {
        super(message);
    }
}
