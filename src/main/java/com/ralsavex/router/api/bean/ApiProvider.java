/*
 * Wraps one reflective call target: the object, the Method and a flag choosing its thread. invoke
 * checks the request with ApiReq.isValid, then wraps the call in a task that ThreadScheduler runs
 * either on a background executor or on the main thread. The call uses whatever object and method
 * the setters last stored. If the call throws, the error is logged, and a failure ApiResp is sent
 * through ApiRouter only for post requests.
 */
package com.ralsavex.router.api.bean;

import app.text.StringHelper;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.lang.reflect.Method;

/**
 * Api 提供者实体，记录 action 对应的反射方法及调用对象，以及执行所在的线程
 */
public class ApiProvider {
    private Object object;
    private Method method;
    private boolean workThread;

    public void invoke(final ApiReq apiReq) {
        // A null request, or one with an empty module, controller or action, is dropped here;
        // nothing is dispatched back to the caller.
        if (!ApiReq.isValid(apiReq)) {
            return;
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                invokeInternal(apiReq);
            }
        };
        // In both branches the method runs later on another task, so invoke returns before the
        // target method runs.
        if (workThread) {
            ThreadScheduler.getInstance().execute(task);
        } else {
            ThreadScheduler.getInstance().postToMain(task);
        }
    }

    private void invokeInternal(ApiReq apiReq) {
        ZLog.printLogFormat(20, "API ROUTER: api invoke actionId=%s params=%s", apiReq.getActionId(), apiReq.getParams());
        try {
            // 支持非 public 方法，理论上不该使用非 public 方法
            method.setAccessible(true);
            // The target receives the whole ApiReq as its only argument, and its return value is
            // discarded, so results must flow back through ApiReq.callback.
            method.invoke(object, apiReq);
        } catch (Throwable e) {
            // Catching Throwable covers exceptions from the target method as well as reflection
            // failures; requests that are not post are only logged.
            if (apiReq.isPost()) {
                ApiRouter.getInstance().dispatchResult(ApiResp.createOne()
                        .apiReq(apiReq)
                        .code(ApiReq.CODE_INVOKE_METHOD_FAILED)
                        .msg(StringHelper.newBuilderWith("api invoke method error, message:").append(e.getMessage()).toString())
                        .result(null));
            }
            ZLog.printLogThrowable(30, StringHelper.newBuilderWith("API ROUTER: api invoke method error, actionId:").append(apiReq.getActionId()).toString(), e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ApiProvider) {
            ApiProvider target = (ApiProvider) obj;
            // The object is compared by identity, while the method is compared with Method.equals.
            return target.object == object && target.method.equals(method) && target.workThread == workThread;
        }
        return false;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setWorkThread(boolean workThread) {
        this.workThread = workThread;
    }
}
