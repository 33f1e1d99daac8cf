/*
 * Process-wide router that maps module/controller/action URLs to annotated methods and routes
 * responses back to callers. register walks an object's class chain and turns each
 * ApiMethod-annotated method into an ApiProvider. It keys each provider by the URL built from the
 * class's ApiController and adds it to ApiMethodCenter; unregister rebuilds the same providers and
 * removes them. Requests reach providers through ApiBus, and dispatchResult decodes a provider's
 * JSON result into the callback's type and posts it through ThreadScheduler. The single instance
 * is created lazily under double-checked locking.
 */
package com.ralsavex.router.api;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.router.api.anotation.ApiMethod;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.center.ApiMethodCenter;
import com.ralsavex.router.api.util.CodeUtils;
import com.ralsavex.router.api.util.IdGenerator;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.lang.reflect.Method;

/**
 * ApiRouter入口
 *
 */
@Deprecated
public class ApiRouter {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built router to other
     * threads.
     */
    public static volatile ApiRouter instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiRouter() {
    }

    /**
     * 获取ApiRouter实例
     */
    public static ApiRouter getInstance() {
        // If a patch handles this call, its router is returned and the shared instance is neither
        // read nor created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9858, new Class[0],
                ApiRouter.class);
        if (result.isSupported) {
            return (ApiRouter) result.result;
        }
        // The unlocked check avoids synchronizing once the instance exists; the second check,
        // under the lock, stops two threads that both saw null from each creating a router.
        if (instance == null) {
            synchronized (ApiRouter.class) {
                if (instance == null) {
                    instance = new ApiRouter();
                }
            }
        }

        return instance;
    }

    public ApiBus newBus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9861, new Class[0],
                ApiBus.class);
        if (result.isSupported) {
            return (ApiBus) result.result;
        }
        // Each call returns a fresh bus, so callers can set module, controller, action and params
        // without touching other requests.
        return new ApiBus();
    }

    /**
     * 注册一个bean的实现列表
     */
    public void register(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9859, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        ApiController controller;
        try {
            // A failure while reading the annotation is logged at level 30 and handled as a
            // missing annotation.
            controller = object.getClass().getAnnotation(ApiController.class);
        } catch (Throwable e) {
            ZLog.printLogThrowable(30, "API ROUTER: register api error", e);
            controller = null;
        }
        // An object without ApiController is only logged with its simple class name; nothing is
        // registered.
        if (controller == null) {
            ZLog.printFormat("API ROUTER: %s\u7c7b\u6ca1\u6709\u6dfb\u52a0ApiController\u6ce8\u89e3",
                    object.getClass().getSimpleName());
            return;
        }
        ApiMethodCenter center = ApiMethodCenter.getInstance();
        // 注册该对象及其非系统父类中所有带ApiMethod注解的方法
        if (!PatchProxy.proxy(new Object[]{object, controller}, center, ApiMethodCenter.changeQuickRedirect, false, 9882,
                new Class[]{Object.class, ApiController.class}, void.class).isSupported) {
            try {
                // Walks from the runtime class up through its superclasses so that inherited
                // annotated methods register too; getDeclaredMethods includes private methods but
                // only those declared on each class itself.
                for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                    String name = clazz.getName();
                    // The walk ends at the first class named java., javax. or android., so
                    // framework classes are never scanned. For a class extending
                    // android.app.Activity, only that class and its ancestors below Activity are
                    // scanned.
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                        return;
                    }
                    for (Method method : clazz.getDeclaredMethods()) {
                        ApiMethod apiMethod;
                        try {
                            apiMethod = method.getAnnotation(ApiMethod.class);
                        } catch (Throwable e) {
                            ZLog.printLogThrowable(30, "API ROUTER: register api method error", e);
                            apiMethod = null;
                        }
                        if (apiMethod != null) {
                            // The provider binds the registered instance itself, so the method is
                            // later invoked on this object with the annotation's work thread.
                            ApiProvider provider = new ApiProvider();
                            provider.setObject(object);
                            provider.setMethod(method);
                            provider.setWorkThread(apiMethod.workThread());
                            // The key combines the class-level module and controller with the
                            // method's own action, so all methods of one object share the first
                            // two parts.
                            center.addApiMethod(IdGenerator.buildUrl(controller.module(), controller.controller(),
                                    apiMethod.action()), provider);
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure partway through stops the walk, leaves already added providers
                // registered, and logs the object's canonical class name.
                ZLog.printLogThrowable(30,
                        new StringBuilder("API ROUTER: register api method error, object:")
                                .append(object.getClass().getCanonicalName()).toString(), e);
            }
        }
    }

    /**
     * 注销一个bean的实现列表：移除register为该对象添加的所有ApiMethod
     */
    public void unregister(Object object) {
        // An exception from this lookup is not caught here; a class without ApiController is
        // skipped with no log.
        ApiController controller = object.getClass().getAnnotation(ApiController.class);
        if (controller == null) {
            return;
        }
        ApiMethodCenter center = ApiMethodCenter.getInstance();
        try {
            // Uses the same class walk and framework-prefix stop as register, so it matches the
            // same set of annotated methods.
            for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                String name = clazz.getName();
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                    return;
                }
                for (Method method : clazz.getDeclaredMethods()) {
                    ApiMethod apiMethod = method.getAnnotation(ApiMethod.class);
                    if (apiMethod != null) {
                        // Equal to the provider register added: same object, method and thread.
                        ApiProvider provider = new ApiProvider();
                        provider.setObject(object);
                        provider.setMethod(method);
                        provider.setWorkThread(apiMethod.workThread());
                        center.removeApiMethod(IdGenerator.buildUrl(controller.module(), controller.controller(),
                                apiMethod.action()), provider);
                    }
                }
            }
        } catch (Throwable e) {
            // An error stops the walk, and providers already removed stay removed.
            ZLog.printLogThrowable(30, "API ROUTER: unregister api method error", e);
        }
    }

    public void dispatchResult(ApiResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 9864, new Class[]{ApiResp.class},
                void.class).isSupported) {
            return;
        }
        // A response that fails ApiResp.isValid is dropped with no log and no callback.
        if (!ApiResp.isValid(resp)) {
            return;
        }

        ApiReq apiReq = resp.getApiReq();
        ZLog.printLogFormat(20, "API ROUTER: api callback onResult, actionId:%s, code:%d, msg:%s, result:%s",
                apiReq.getActionId(), resp.getCode(), resp.getMsg(), resp.getResult());
        ResultCallback callback = apiReq.getResultCallback();
        // Without a callback, the response is only logged.
        if (callback != null) {
            Object finalResult = null;
            // Decoding runs only for code 0 with a non-empty result; any other code delivers a
            // null result. For example, code 0 with a JSON object and callback.type Foo.class
            // yields a Foo, while code 0 with an empty result yields null.
            if (resp.getCode() == 0 && !TextUtils.isEmpty(resp.getResult())) {
                try {
                    finalResult = CodeUtils.gson.fromJson(resp.getResult(), callback.type);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // On a decode failure, resp is set to code 4 with the exception message. run
                    // reads resp.getCode() later, so the callback receives 4 with a null result.
                    resp.code(4).msg(new StringBuilder("api result decode error, message:").append(e.getMessage()).toString());
                }
            }
            // An effectively final copy, so the anonymous Runnable can capture the decoded value.
            Object finalResult1 = finalResult;
            // The callback is posted through ThreadScheduler.postToMain instead of being called on
            // the current thread.
            ThreadScheduler.getInstance().postToMain(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The inspect hooks bracket each run: preRunMethod comes first, and
                    // sufRunMethod runs on both the patched early return and the normal path.
                    NBSRunnableInspect preInspect = this.inspect;
                    if (preInspect != null) {
                        preInspect.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9865, new Class[0],
                            void.class).isSupported) {
                        NBSRunnableInspect sufInspect = this.inspect;
                        if (sufInspect != null) {
                            sufInspect.sufRunMethod();
                        }
                        return;
                    }
                    callback.onResult(resp.getCode(), finalResult1);
                    NBSRunnableInspect sufInspect = this.inspect;
                    if (sufInspect != null) {
                        sufInspect.sufRunMethod();
                    }
                }
            });
        }
    }
}
