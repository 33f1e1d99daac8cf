/*
 * Builds an HTTP request from a URL, a method, headers and form fields, then sends it and routes
 * the outcome back to a caller. The setters fill the fields and return the entity for chaining.
 * getUrl and getBody turn the form fields into a query string for GET, or into a URL-encoded body.
 * send records a start time, binds to an optional cancellable, resolves the response type and
 * hands the entity to the sender from IReqSender.Factory. The sender's success, failure and error
 * callbacks each drop the result once the entity is cancelled, otherwise unbind and deliver to the
 * caller, either directly or posted to the main looper.
 */
package com.ralsavex.netcontroller.entity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.netcontroller.define.RequestGetter;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.init.HttpResponseListener;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestDefiner;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.interfaces.ITypeableRequestDefiner;
import com.ralsavex.util.impl.UtilGetter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 以表单形式的请求实体类
 *
 */
public class FormRequestEntity extends IRequestEntity {
    /**
     * Shared by most methods below. Each such method first passes its arguments to
     * PatchProxy.proxy. When that returns a result with isSupported set, the patched result is
     * returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求的地址
     */
    private String url;

    /**
     * 请求的方式
     */
    private ReqMethod method;

    /**
     * 请求的头部信息
     */
    private HashMap<String, String> headers;

    /**
     * 请求体的具体内容
     */
    private HashMap<String, String> bodies;

    /**
     * 用于存放使用者自定义的一些信息
     */
    private Bundle bundleArgs;

    /**
     * 使用者自定义的标记
     */
    private Object tag;


    /**
     * 数据返回类型
     */
    private Type respType;
    // 请求开始的时间戳，仅统计调用系统请求开始某个地方的时间戳
    private long requestStartTimestamp = 0;

    /**
     * 不处理响应数据，缺省为 false；为 true 时，响应数据正确时 IReqWithEntityCaller.onSuccess() 的响应数据将始终为 null。
     */
    private boolean ignoreRespData = false;

    /**
     * Static factory. Each call returns a new, empty entity unless a patch supplies one, so no
     * fields are shared between requests built this way.
     */
    public static FormRequestEntity get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9718, new Class[0],
                FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        return new FormRequestEntity();
    }

    /**
     * 获取改变后的 Url 地址，当请求方式是 GET 时，会将 bodies 拼接到请求的 Url 后面，否则返回原始 Url
     *
     * @return 请求的 Url
     */
    private String modifyGetMethodUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9704, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The URL is left untouched for non-GET methods, a null url, or a null form map. A null
        // method also counts as non-GET here.
        if (bodies == null || url == null || method != ReqMethod.GET) {
            return url;
        }
        // Each pair is written as &key=value, with both sides URL-encoded as UTF-8 and null sides
        // written empty. The form map is a HashMap, so the pair order is not fixed.
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> bodyEntries = bodies.entrySet();
        for (Map.Entry<String, String> entry : bodyEntries) {
            try {
                sb.append("&").append(entry.getKey() == null ? "" : URLEncoder.encode(entry.getKey(), "utf-8")).append("=").append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // A pair whose encoding fails is skipped, and the remaining pairs are still
                // appended.
                e.printStackTrace();
            }
        }

        if (url.contains("?")) {
            if (url.endsWith("?")) {
                // 去掉开头的 "&"
                if (sb.length() > 0) {
                    sb.deleteCharAt(0);
                }
                return url + sb.toString();
            } else {
                return url + sb.toString();
            }
        } else {
            // 去掉开头的 "&"
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            return url + "?" + sb.toString();
        }

    }

    /**
     * Creates the form map on first use. A repeated key replaces its earlier value. A null key or
     * value is kept and later encoded as an empty string by getUrl and getBody.
     */
    public FormRequestEntity addBody(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 9706,
                new Class[]{String.class, String.class}, FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        bodies.put(key, value);
        return this;
    }

    /**
     * Copies every entry of the given map into the form map and overwrites keys already present.
     * The argument must not be null, because HashMap.putAll rejects it.
     */
    public FormRequestEntity addBodyMap(HashMap<String, String> stringStringHashMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringStringHashMap}, this, changeQuickRedirect, false,
                9707, new Class[]{HashMap.class}, FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        if (bodies == null) {
            bodies = new HashMap<>();
        }
        bodies.putAll(stringStringHashMap);
        return this;
    }

    /**
     * The first map passed is kept by reference as the header map, so later addHeaders calls also
     * write into that caller-supplied map. For a repeated name, the newer value wins. If a null
     * map is passed first, headers stays null.
     */
    @Override
    public IRequestEntity addHeaders(HashMap<String, String> stringStringHashMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringStringHashMap}, this, changeQuickRedirect, false,
                9705, new Class[]{HashMap.class}, IRequestEntity.class);
        if (result.isSupported) {
            return (IRequestEntity) result.result;
        }
        if (headers != null) {
            headers.putAll(stringStringHashMap);
        } else {
            headers = stringStringHashMap;
        }
        return this;
    }

    /**
     * Hands this entity to RequestGetter.createDefiner, which returns a definer of the given class
     * tied to it. respType is left unchanged.
     */
    public <T extends IRequestDefiner> T addReqParamInfo(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 9708,
                new Class[]{Class.class}, IRequestDefiner.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return RequestGetter.createDefiner(clazz, this);
    }

    /**
     * 增加带参数类型的参数定义
     * ITypeableRequestDefiner 的参数类型会自动获取，并赋值给 {@link #respType}
     *
     * @param clazz 参数定义的类
     * @return 实际的参数定义内容
     */
    public <T extends ITypeableRequestDefiner> T addReqParamInfoWithType(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 9709,
                new Class[]{Class.class}, ITypeableRequestDefiner.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Reads the first type argument of clazz's direct generic superclass. A definer declared
        // as extending a typed definer with UserInfo as its argument sets respType to UserInfo. If
        // that superclass is not parameterized, respType keeps any earlier value.
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getActualTypeArguments() != null && parameterizedType.getActualTypeArguments().length > 0) {
                respType = parameterizedType.getActualTypeArguments()[0];
            }
        }
        return RequestGetter.createDefiner(clazz, this);
    }

    @Override
    @NonNull
    public Bundle getArgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9715, new Class[0],
                Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // With no args stored, a fresh Bundle is returned but not kept. Writing into it does not
        // reach this entity, so use putArgs instead.
        return bundleArgs == null ? new Bundle() : bundleArgs;
    }

    @Override
    public byte[] getBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9710, new Class[0],
                byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Returns null when no form field was ever added. An empty map yields an empty array.
        if (bodies == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        try {
            // Each pair is written as key=value&, so {a=1, b=x y} yields 'a=1&b=x+y&', in HashMap
            // order, with the trailing '&'. The method is not checked, so a GET entity also
            // returns its fields here.
            for (Map.Entry<String, String> entry : bodies.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey() == null ? "" : entry.getKey(), "utf-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"))
                        .append('&');
            }
            return sb.toString().getBytes("utf-8");
        } catch (Exception e) {
            // Any failure while encoding discards the whole body, and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Stays null until addHeaders is called with a non-null map.
        return headers;
    }

    @Override
    public ReqMethod getMethod() {
        // Stays null until setMethod or setMethodField runs.
        return method;
    }

    @Override
    public String getOriginalUrl() {
        // The URL as set, without the query string that getUrl appends for GET.
        return url;
    }

    /**
     * 获取请求到现在的耗费时间，仅计算系统请求所消耗的时间，请求的具体时间需自行记录
     *
     * @return 系统耗费的时间
     */
    public long getRequestTimeCost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9701, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A start time of 0 means send has not run, which gives -1. Otherwise the result is the
        // time since the last updateRequestStartTimestamp on the same boot-relative clock: a start
        // at 10,000 ms and a current time of 10,350 ms gives 350.
        if (requestStartTimestamp > 0L) {
            return SystemClock.elapsedRealtime() - requestStartTimestamp;
        }
        return -1L;
    }

    /**
     * 获取 respType, 若没有选择则通过 caller 获取
     *
     * @param caller 调用者
     * @param <T>    泛型的返回类型
     * @return 数据返回类型，若获取不到会抛出异常
     */
    public <T> Type getRespType(IReqWithEntityCaller<T> caller) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{caller}, this, changeQuickRedirect, false, 9717,
                new Class[]{IReqWithEntityCaller.class}, Type.class);
        if (result.isSupported) {
            return (Type) result.result;
        }
        // When no type was set and a caller exists, takes the first type argument of the first
        // generic interface the caller's class implements directly. A caller implementing
        // IReqWithEntityCaller<UserInfo> gives UserInfo. If that interface is not parameterized,
        // the cast throws. With both respType and caller null, null is returned.
        return respType == null && caller != null ? (((ParameterizedType) caller.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0]) : respType;
    }

    /**
     * 这个返回的必须是非空的，不然也就没意义了
     *
     * @return 请求类
     */
    @NonNull
    public IReqSender getSender() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9719, new Class[0],
                IReqSender.class);
        if (result.isSupported) {
            return (IReqSender) result.result;
        }
        // Not cached on the entity; each call goes to IReqSender.Factory.get().
        return IReqSender.Factory.get();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9703, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Recomputed on every call, so form fields added after one getUrl call appear in the next.
        return modifyGetMethodUrl();
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9711, new Class[0], void.class).isSupported) {
            return;
        }
        // The superclass's cancel handling runs before this entity passes itself to
        // removeObserver.
        super.onCancel();
        removeObserver(this);
    }

    /**
     * Stores a string in the args bundle, created on first use. A repeated key replaces the
     * earlier value of any type.
     */
    public FormRequestEntity putArgs(@NonNull String key, @NonNull String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 9712,
                new Class[]{String.class, String.class}, FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putString(key, value);
        return this;
    }

    @Override
    public <T> void send(ICancellable cancellable, final IReqWithEntityCaller<T> caller) {
        if (PatchProxy.proxy(new Object[]{cancellable, caller}, this, changeQuickRedirect, false, 9716,
                new Class[]{ICancellable.class, IReqWithEntityCaller.class}, void.class).isSupported) {
            return;
        }
        // The clock starts before binding, so getRequestTimeCost also counts the bind and
        // everything the sender does.
        updateRequestStartTimestamp();

        // A null cancellable skips binding. A failed bind reports error -20001 synchronously on
        // the calling thread, and the sender is never reached.
        if (cancellable != null && !bind(cancellable)) {
            if (caller != null) {
                caller.onError(new ReqError("-20001", "绑定失败2"), this);
            }
            return;
        }

        // The response type is resolved once, before sending. It is captured by the anonymous
        // caller below, so later changes to respType do not affect this request.
        final Type type = getRespType(caller);
        getSender().send(this,
                new IReqCaller<T>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Type getParamType() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                9726, new Class[0], Type.class);
                        if (result.isSupported) {
                            return (Type) result.result;
                        }
                        // Falls back to the anonymous caller's inherited default when neither
                        // addReqParamInfoWithType nor the entity caller supplied a type.
                        return type == null ? super.getParamType() : type;
                    }

                    @Override
                    public void onSuccess(final T respObj) {
                        if (PatchProxy.proxy(new Object[]{respObj}, this, changeQuickRedirect, false, 9724,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // A result arriving after cancellation is dropped without unbinding or
                        // notifying anyone.
                        if (FormRequestEntity.this.isCancel()) {
                            return;
                        }
                        // Unbinds before delivery, so the cancellable no longer refers to this
                        // request while the caller runs.
                        unBind();
                        HttpResponseListener listener = null;
                        if (listener != null) {
                            listener.onSuccess(FormRequestEntity.this, FormRequestEntity.this, respObj);
                        }
                        if (caller != null) {
                            boolean workInUIThread = true;
                            // Only methods declared by the caller's own class are searched. An
                            // onSuccess inherited from a superclass therefore leaves the default
                            // of delivering on the main thread. The first method with that name
                            // decides.
                            Method[] declaredMethods = caller.getClass().getDeclaredMethods();
                            for (Method m : declaredMethods) {
                                if (m.getName().equals("onSuccess")) {
                                    workInUIThread = UtilGetter.getThreadUtil().isWorkInMainThread(m);
                                    break;
                                }
                            }
                            // Posting to the main looper makes delivery asynchronous. Cancellation
                            // is checked again inside the runnable because cancel can happen after
                            // posting but before it runs.
                            if (workInUIThread) {
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;
                                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                            @Override
                                            public void run() {
                                                // preRunMethod and sufRunMethod bracket every exit
                                                // from run, including the early return taken when a
                                                // patch handles it.
                                                if (nbsHandler != null) {
                                                    nbsHandler.preRunMethod();
                                                }
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        9727, new Class[0], void.class).isSupported) {
                                                    if (nbsHandler != null) {
                                                        nbsHandler.sufRunMethod();
                                                    }
                                                    return;
                                                }
                                                if (!FormRequestEntity.this.isCancel()) {
                                                    caller.onSuccess(respObj, FormRequestEntity.this);
                                                }
                                                if (nbsHandler != null) {
                                                    nbsHandler.sufRunMethod();
                                                }
                                            }
                                        });
                            } else {
                                // Runs synchronously on whatever thread the sender used to call
                                // onSuccess.
                                caller.onSuccess(respObj, FormRequestEntity.this);
                            }

                        }
                    }

                    @Override
                    public void onFail(final ResponseErrorEntity errorEntity) {
                        if (PatchProxy.proxy(new Object[]{errorEntity}, this, changeQuickRedirect, false, 9725,
                                new Class[]{ResponseErrorEntity.class}, void.class).isSupported) {
                            return;
                        }
                        if (FormRequestEntity.this.isCancel()) {
                            return;
                        }
                        unBind();

                        // With ignoreRespData set, a failure entity whose response code is 0
                        // becomes a success carrying null. It goes through onSuccess above, which
                        // repeats the cancel check and the unbind.
                        if (errorEntity != null && errorEntity.getRespCode() == 0 && ignoreRespData) {
                            onSuccess(null);
                            return;
                        }
                        HttpResponseListener listener = null;
                        if (listener != null) {
                            listener.onResponseError(FormRequestEntity.this, FormRequestEntity.this, errorEntity);
                        }
                        if (caller != null) {
                            // The thread choice works as in onSuccess, keyed on a declared method
                            // named onFail, and the failure entity is passed to onResponseError.
                            boolean workInUIThread = true;
                            Method[] declaredMethods = caller.getClass().getDeclaredMethods();
                            for (Method m : declaredMethods) {
                                if (m.getName().equals("onFail")) {
                                    workInUIThread = UtilGetter.getThreadUtil().isWorkInMainThread(m);
                                    break;
                                }
                            }
                            if (workInUIThread) {
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;
                                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                            @Override
                                            public void run() {
                                                if (nbsHandler != null) {
                                                    nbsHandler.preRunMethod();
                                                }
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        9728, new Class[0], void.class).isSupported) {
                                                    if (nbsHandler != null) {
                                                        nbsHandler.sufRunMethod();
                                                    }
                                                    return;
                                                }
                                                if (!FormRequestEntity.this.isCancel()) {
                                                    caller.onResponseError(errorEntity, FormRequestEntity.this);
                                                }
                                                if (nbsHandler != null) {
                                                    nbsHandler.sufRunMethod();
                                                }
                                            }
                                        });
                            } else {
                                caller.onResponseError(errorEntity, FormRequestEntity.this);
                            }
                        }
                    }
                },
                new IReqErrorCaller() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Handles errors the sender passes to its separate error callback, as distinct
                    // from failed responses. It applies the same cancel check, unbind and thread
                    // choice, keyed on a declared method named onError.
                    @Override
                    public void call(final ReqError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9729,
                                new Class[]{ReqError.class}, void.class).isSupported) {
                            return;
                        }
                        if (FormRequestEntity.this.isCancel()) {
                            return;
                        }
                        unBind();
                        HttpResponseListener listener = null;
                        if (listener != null) {
                            listener.onError(FormRequestEntity.this, FormRequestEntity.this, error);
                        }
                        if (caller != null) {
                            boolean workInUIThread = true;
                            Method[] declaredMethods = caller.getClass().getDeclaredMethods();
                            for (Method m : declaredMethods) {
                                if (m.getName().equals("onError")) {
                                    workInUIThread = UtilGetter.getThreadUtil().isWorkInMainThread(m);
                                    break;
                                }
                            }
                            if (workInUIThread) {
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;
                                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                            @Override
                                            public void run() {
                                                if (nbsHandler != null) {
                                                    nbsHandler.preRunMethod();
                                                }
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                        9730, new Class[0], void.class).isSupported) {
                                                    if (nbsHandler != null) {
                                                        nbsHandler.sufRunMethod();
                                                    }
                                                    return;
                                                }
                                                if (!FormRequestEntity.this.isCancel()) {
                                                    caller.onError(error, FormRequestEntity.this);
                                                }
                                                if (nbsHandler != null) {
                                                    nbsHandler.sufRunMethod();
                                                }
                                            }
                                        });
                            } else {
                                caller.onError(error, FormRequestEntity.this);
                            }
                        }
                    }
                });
    }

    /**
     * 设置不对响应数据做任何处理。
     *
     * @param ignore 设置是否忽略响应数据
     * @return 返回 IRequestEntity 对象本身，便于链式调用。
     */
    public FormRequestEntity setIgnoreRespData(boolean ignore) {
        // Only read in the onFail path, where a response code of 0 is then reported as success
        // with null data.
        ignoreRespData = ignore;
        return this;
    }

    /**
     * 设置请求方式
     *
     * @param method 方式
     */
    @Override
    public IRequestEntity setMethod(ReqMethod method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 9720,
                new Class[]{ReqMethod.class}, IRequestEntity.class);
        if (result.isSupported) {
            return (IRequestEntity) result.result;
        }
        // Delegates to setMethodField, which does the same work but returns the concrete type for
        // chaining.
        return setMethodField(method);
    }

    public FormRequestEntity setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public IRequestEntity setUrl(@NonNull String url) {
        // Not checked here. A null url makes both getUrl and getOriginalUrl return null.
        this.url = url;
        return this;
    }

    /**
     * send calls this for every request. Calling it again restarts the clock that
     * getRequestTimeCost measures against.
     */
    public void updateRequestStartTimestamp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9702, new Class[0], void.class).isSupported) {
            return;
        }
        // 时间戳取的是具体调用系统请求开始时候的时间
        requestStartTimestamp = SystemClock.elapsedRealtime();
    }

    /**
     * 请求类返回设置请求方式后本身，便于链式调用
     *
     * @param method 请求方式
     * @return 请求类
     */
    public FormRequestEntity setMethodField(ReqMethod method) {
        // Accepts null, which FormStringRequest then sends as Volley method id 1, POST.
        this.method = method;
        return this;
    }

    public FormRequestEntity putArgs(@NonNull String key, int value) {
        // The int is boxed only to pass it to PatchProxy. The bundle stores it as an int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect,
                false, 9713, new Class[]{String.class, int.class}, FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putInt(key, value);
        return this;
    }

    public FormRequestEntity putArgs(@NonNull String key, Parcelable value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 9714,
                new Class[]{String.class, Parcelable.class}, FormRequestEntity.class);
        if (result.isSupported) {
            return (FormRequestEntity) result.result;
        }
        // Shares the bundle with the other putArgs overloads. A null Parcelable is stored as a
        // null entry under the key.
        if (bundleArgs == null) {
            bundleArgs = new Bundle();
        }
        bundleArgs.putParcelable(key, value);
        return this;
    }

}
