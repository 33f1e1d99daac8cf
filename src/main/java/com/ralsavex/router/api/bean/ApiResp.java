/*
 * Response bean built by chaining createOne().apiReq(..).code(..).msg(..).result(..); the private
 * constructor leaves createOne as the only way to create one. result is a JSON string or null.
 * isValid accepts a response only when it is non-null and its request passes ApiReq.isValid.
 */
package com.ralsavex.router.api.bean;

/**
 * Api调用返回结果实体
 * <p>
 * 其中 code 为错误码
 */
@Deprecated
public class ApiResp {
    public ApiReq apiReq;
    public int code;
    public String msg;
    public String result;

    private ApiResp() {
    }

    public static ApiResp createOne() {
        return new ApiResp();
    }

    public static boolean isValid(ApiResp response) {
        // A response whose apiReq is null or has an empty routing string is invalid.
        return response != null && ApiReq.isValid(response.getApiReq());
    }

    public ApiResp apiReq(ApiReq apiReq) {
        this.apiReq = apiReq;
        return this;
    }

    public ApiResp code(int code) {
        this.code = code;
        return this;
    }

    public ApiReq getApiReq() {
        return apiReq;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public ApiResp msg(String msg) {
        this.msg = msg;
        return this;
    }

    public ApiResp result(String result) {
        this.result = result;
        return this;
    }
}
