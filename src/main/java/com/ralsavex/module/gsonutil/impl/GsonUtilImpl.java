/*
 * Implements GsonUtil over two lazily built shared Gson instances, a default one and one with HTML
 * escaping disabled. Most methods follow one shape. They offer the call to PatchProxy and return
 * its result when isSupported, return null for null or empty input, then call Gson, turning any
 * exception into a logged warning and a null result. The two fromJsonSync methods skip that catch
 * and let parse errors reach the caller. The two IResult overloads wrap the Gson call in a
 * Callable inside a FutureTask and pass it, with the callback, to WorkerRunner.doInBgThread.
 */
package com.ralsavex.module.gsonutil.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.coreutils.impl.WorkerRunner;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.gsonutil.interf.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class GsonUtilImpl implements GsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson with HTML escaping turned off. It stays null until the first call to
     * createEscapingGson.
     */
    private static Gson gsEscaping;
    /**
     * Default Gson, built on the first call to gson(). Every method, the anonymous tasks included,
     * reads it through gson() rather than through this field.
     */
    private static Gson gson;

    private static Gson createEscapingGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3472, new Class[0], Gson.class);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        // The first check skips the lock once the instance exists, and the second, inside the
        // lock, stops two threads racing on first use from each building one. Both getters lock on
        // GsonUtilImpl.class.
        if (gsEscaping == null) {
            synchronized (GsonUtilImpl.class) {
                if (gsEscaping == null) {
                    gsEscaping = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return gsEscaping;
    }

    /**
     * Same lazy pattern as createEscapingGson, yielding a plain new Gson() with default settings.
     */
    private static Gson gson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3471, new Class[0], Gson.class);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        if (gson == null) {
            synchronized (GsonUtilImpl.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    /**
     * There is no empty-input check here, so that input is left to Gson. Any exception is logged
     * and turned into null, which means a null result can stand for either a JSON null or a
     * failure.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJson(String json, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, type}, this, changeQuickRedirect, false, 3473, new Class[]{String.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            return (T) gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * For example, "[{\"id\":1}]" with Item.class gives a one-element list holding an Item. Empty
     * json, a null clazz or any parse failure gives null.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, clazz}, this, changeQuickRedirect, false, 3481, new Class[]{String.class, Class.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        // The Type is built as ArrayList<clazz>, so Gson creates elements of clazz and not
        // LinkedTreeMap. A non-array JSON input fails and ends as null through fromJson.
        TypeToken<?> parameterized = TypeToken.getParameterized(ArrayList.class, clazz);
        return (List) fromJson(json, parameterized.getType());
    }

    /**
     * Parses a JSON object into a HashMap whose keys and values are converted to keyClazz and
     * valueClazz, e.g. "{\"1\":\"a\"}" with Integer.class and String.class gives {1=a}. Only empty
     * json is screened here, and other failures end as null through fromJson.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public <K, V> Map<K, V> fromJsonToMap(String json, Class<K> keyClazz, Class<V> valueClazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, keyClazz, valueClazz}, this, changeQuickRedirect, false, 3480, new Class[]{String.class, Class.class, Class.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TypeToken<?> parameterized = TypeToken.getParameterized(HashMap.class, keyClazz, valueClazz);
        return (Map) fromJson(json, parameterized.getType());
    }

    /**
     * Unwraps an envelope: for {"respData":{"name":"x"},"code":0} only {"name":"x"} is mapped to
     * clazz.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJsonZhuan(String json, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, clazz}, this, changeQuickRedirect, false, 3479, new Class[]{String.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // result stays null unless every step below succeeds.
        T result = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The top level must be a JSON object, or getAsJsonObject throws. Only its "respData"
            // member is mapped to clazz, and the rest of the payload is ignored.
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            // A missing respData yields null here, and Gson returns null for a null element, so
            // result ends null without an exception. A respData that is present but not an object
            // throws ClassCastException, which the catch absorbs.
            JsonElement respData = root.getAsJsonObject("respData");
            result = gson().fromJson(respData, clazz);
        } catch (Throwable e) {
            // Catches Throwable, which is wider than the Exception catches elsewhere, so even an
            // Error raised while parsing is logged and gives null.
            Logger.w("GsonUtil", e);
        }
        return result;
    }

    /**
     * Hands out the same shared default instance that the other methods use, not a fresh Gson.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public Gson getGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3490, new Class[0], Gson.class);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        return gson();
    }

    /**
     * An empty map gives null rather than "{}", the same as a null map.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public String toJson(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3482, new Class[]{Map.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            return gson().toJson(map);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * With no try/catch, malformed json makes Gson's JsonSyntaxException reach the caller, so a
     * parse failure can be told apart from a JSON null. Null json or type returns null before Gson
     * is reached.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJsonSync(String json, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, type}, this, changeQuickRedirect, false, 3487, new Class[]{String.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (json == null || type == null) {
            return null;
        }
        return (T) gson().fromJson(json, type);
    }

    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public String toJsonDisableHtmlEscaping(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3483, new Class[]{Map.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            return createEscapingGson().toJson(map);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * Reader form of fromJsonSync. It reads from the reader's current position, lets exceptions
     * propagate, and does not close the reader.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJsonSync(JsonReader jsonReader, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReader, type}, this, changeQuickRedirect, false, 3488, new Class[]{JsonReader.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (jsonReader == null || type == null) {
            return null;
        }
        return (T) gson().fromJson(jsonReader, type);
    }

    /**
     * Like the reader form of fromJsonSync, but with no null check: any exception Gson raises for
     * its input is logged and turned into null.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJson(JsonReader jsonReader, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReader, type}, this, changeQuickRedirect, false, 3474, new Class[]{JsonReader.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            return (T) gson().fromJson(jsonReader, type);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * A null obj gives null rather than the string "null" that Gson itself writes for null.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public String toJson(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3484, new Class[]{Object.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (obj == null) {
            return null;
        }
        try {
            return gson().toJson(obj);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * Object counterpart of toJsonDisableHtmlEscaping(Map). It has no empty check, so an empty
     * collection passed as Object still yields "[]".
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public String toJsonDisableHtmlEscaping(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3485, new Class[]{Object.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (obj == null) {
            return null;
        }
        try {
            return createEscapingGson().toJson(obj);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * For example, "{\"id\":1}" with Item.class gives an Item, while "oops" fails with a
     * JsonSyntaxException that is logged and turned into null.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public <T> T fromJson(String json, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, clazz}, this, changeQuickRedirect, false, 3475, new Class[]{String.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            return gson().fromJson(json, clazz);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * Converts an already parsed tree. Only a null element is screened, and clazz goes to Gson
     * unchecked.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public <T> T fromJson(JsonElement jsonElement, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, clazz}, this, changeQuickRedirect, false, 3476, new Class[]{JsonElement.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (jsonElement == null) {
            return null;
        }
        try {
            return gson().fromJson(jsonElement, clazz);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    @Nullable
    public <T> T fromJson(JsonReader jsonReader, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReader, clazz}, this, changeQuickRedirect, false, 3478, new Class[]{JsonReader.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (jsonReader == null) {
            return null;
        }
        try {
            // The call resolves to Gson's JsonReader-and-Type overload, since Class implements
            // Type, and the result is cast to T.
            return (T) gson().fromJson(jsonReader, (Class) clazz);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }

    /**
     * Apart from the null case, nothing here calls iResult. The callback is passed with the task
     * to WorkerRunner.doInBgThread.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public void toJson(final Object obj, IResult<String> iResult) {
        if (PatchProxy.proxy(new Object[]{obj, iResult}, this, changeQuickRedirect, false, 3489, new Class[]{Object.class, IResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null obj is answered at once with an empty string, neither null nor "null", and
        // without creating a task. With no callback there is nothing to do.
        if (obj == null) {
            if (iResult != null) {
                iResult.onComplete("");
                return;
            }
            return;
        }
        // call() delegates to serialize(), so the Gson work happens when the FutureTask executes,
        // not during this method.
        WorkerRunner.doInBgThread(new FutureTask(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            // Both return paths call sufRunMethod after preRunMethod, the patched-result path
            // included. A new return path needs the same pairing.
            public String serialize() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3493, new Class[0], String.class);
                if (proxy.isSupported) {
                    String patchResult = (String) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                // Exceptions from toJson are not caught here. They propagate out of call(), and
                // the FutureTask holds them.
                String json = GsonUtilImpl.gson().toJson(obj);
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return json;
            }

            // call() brackets serialize() with its own preRunMethod and sufRunMethod, and
            // serialize() brackets itself again, so one run makes two nested pairs.
            @Override // java.util.concurrent.Callable
            public Object call() throws Exception {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3494, new Class[0], Object.class);
                if (proxy.isSupported) {
                    Object patchResult = proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                String json = serialize();
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return json;
            }
        }), iResult);
    }

    /**
     * Null json, type or iResult makes this return without any callback. toJson(Object, IResult),
     * by contrast, answers a null obj with "".
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> void fromJson(final String json, final Type type, IResult<T> iResult) {
        // Because || short-circuits left to right, PatchProxy is consulted before the null checks,
        // and a supported patch returns even for valid input.
        if (PatchProxy.proxy(new Object[]{json, type, iResult}, this, changeQuickRedirect, false, 3486, new Class[]{String.class, Type.class, IResult.class}, Void.TYPE).isSupported || json == null || type == null || iResult == null) {
            return;
        }
        WorkerRunner.doInBgThread(new FutureTask(new Callable<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // java.util.concurrent.Callable
            public T call() {
                NBSRunnableInspect preHandler = this.nbsHandler;
                if (preHandler != null) {
                    preHandler.preRunMethod();
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3492, new Class[0], Object.class);
                if (proxy.isSupported) {
                    T patchResult = (T) proxy.result;
                    NBSRunnableInspect patchHandler = this.nbsHandler;
                    if (patchHandler != null) {
                        patchHandler.sufRunMethod();
                    }
                    return patchResult;
                }
                T parsed;
                try {
                    parsed = (T) GsonUtilImpl.gson().fromJson(json, type);
                } catch (Throwable e) {
                    Logger.w("GsonUtil", e);
                    NBSRunnableInspect errorHandler = this.nbsHandler;
                    if (errorHandler != null) {
                        errorHandler.sufRunMethod();
                    }
                    return null;
                }
                NBSRunnableInspect postHandler = this.nbsHandler;
                if (postHandler != null) {
                    postHandler.sufRunMethod();
                }
                return parsed;
            }
        }), iResult);
    }

    /**
     * Converts a tree to any Type, e.g. a JsonArray with the Type of a List<Item> gives a
     * List<Item>. A null element returns null, and other failures are logged and return null.
     */
    @Override // com.ralsavex.module.gsonutil.interf.GsonUtil
    public <T> T fromJson(final JsonElement jsonElement, final Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement, type}, this, changeQuickRedirect, false, 3477, new Class[]{JsonElement.class, Type.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (jsonElement == null) {
            return null;
        }
        try {
            return (T) gson().fromJson(jsonElement, type);
        } catch (Exception e) {
            Logger.w("GsonUtil", e);
            return null;
        }
    }
}
