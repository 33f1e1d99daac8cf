/*
 * Request bean with public mutable fields: a module, controller and action triple, Bundle params,
 * a post flag and a callback. isValid is the gate used by ApiProvider before invoking and by
 * ApiResp.isValid. callback encodes a result to JSON with Gson on a background thread and hands an
 * ApiResp carrying one of the code constants to ApiRouter.dispatchResult.
 */
package com.ralsavex.router.api.bean;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.StringHelper;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.util.CodeUtils;
import com.ralsavex.router.api.util.IdGenerator;
import com.ralsavex.router.api.util.ThreadScheduler;

/**
 * Api 调用请求实体
 */
@Deprecated
public class ApiReq {
    public String module;
    public String controller;
    public String action;
    public Bundle params;
    /**
     * Defaults to false; ApiProvider sends an invocation failure back only when this is true,
     * while callback dispatches either way.
     */
    public boolean isPost = false;
    public ResultCallback resultCallback;

    /**
     * Values placed in ApiResp.code: 0 on a successful callback, 1 when ApiProvider's reflective
     * call throws, and 3 when callback fails to encode.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVOKE_METHOD_FAILED = 1;
    public static final int CODE_RESULT_CLASS_UNMATCH = 2;
    public static final int CODE_RESULT_ENCODE_FAILED = 3;
    public static final int CODE_RESULT_DECODE_FAILED = 4;

    /**
     * Only null checks and emptiness checks on the three routing strings; params and
     * resultCallback may be null and still pass.
     */
    public static boolean isValid(ApiReq apiReq) {
        if (apiReq == null || TextUtils.isEmpty(apiReq.getModule())
                || TextUtils.isEmpty(apiReq.getController())
                || TextUtils.isEmpty(apiReq.getAction())) {
            ZLog.printLogFormat(30, "API ROUTER: apiReq is invalid, apiReq:%s", apiReq);
            return false;
        }

        return true;
    }

    /**
     * Encoding runs on the scheduler's executor, so a caller on the main thread does not wait for
     * Gson. A null result is sent as success with null content.
     */
    public void callback(final Object result) {
        ThreadScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = null;
                    if (result != null) {
                        content = CodeUtils.gson.toJson(result);
                    }
                    ApiRouter.getInstance().dispatchResult(ApiResp.createOne()
                            .apiReq(ApiReq.this)
                            .code(CODE_SUCCESS)
                            .msg(null)
                            .result(content));
                } catch (Exception e) {
                    // Any exception in the try block, including one thrown by the first
                    // dispatchResult, leads to this second dispatch with code 3.
                    ApiRouter.getInstance().dispatchResult(ApiResp.createOne()
                            .apiReq(ApiReq.this)
                            .code(CODE_RESULT_ENCODE_FAILED)
                            .msg(StringHelper.newBuilderWith("api result encode error, message:").append(e.getMessage()).toString())
                            .result(null));
                    ZLog.printLogThrowable(30, "API ROUTER: api result encode error, actionId:" + getActionId(), e);
                }
            }
        });
    }

    public String getAction() {
        return action;
    }

    public String getActionId() {
        // Combines the three routing parts into one identifier, which appears in the log messages.
        return IdGenerator.buildUrl(module, controller, action);
    }

    public String getController() {
        return controller;
    }

    public String getModule() {
        return module;
    }

    public Bundle getParams() {
        return params;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public boolean isPost() {
        return isPost;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a string with module, controller and action in single quotes, followed by params;
        // isPost and resultCallback are not included.
        StringBuilder builder = StringHelper.newBuilderWith("ApiReq{module='");
        StringHelper.appendStringCharString(builder, module, '\'', ", controller='");
        StringHelper.appendStringCharString(builder, controller, '\'', ", action='");
        StringHelper.appendStringCharString(builder, action, '\'', ", params=");
        return builder.append(params).append('}').toString();
    }
}
