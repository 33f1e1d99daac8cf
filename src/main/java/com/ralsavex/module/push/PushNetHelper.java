/*
 * Sends push-related reports to a backend over HTTPS: device info, notification clicks and the
 * per-channel push tokens. post is the shared transport. It sends a form body of "request=" plus
 * the JSON of the parameters, adds headers from PushManager's config, and returns the body of a
 * 2xx reply or null. optInt reads respCode from that body, and callers retry until it is 0, with
 * at most three attempts. Each post*Event method does its network work on a new thread. The token
 * upload also waits on CommonsUtil's shared latch and keeps its last successful upload in shared
 * preferences.
 */
package com.ralsavex.module.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushConstants;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

/**
 * Functions: 推送网络请求相关
 */
@NBSInstrumented
public final class PushNetHelper {
    /**
     * Static hook field that every PatchProxy.proxy call in this class passes in. When the proxy
     * result reports isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily built in getIgnoreSSLContext under the class lock. It is volatile so the unlocked
     * null check outside the lock sees a fully published instance.
     */
    private static volatile SSLContext mIgnoreSSLContext;
    private static volatile HostnameVerifier mNullHostNameVerifier;

    // 仅在调试模式下使用：采用系统默认的证书校验
    private static SSLContext getIgnoreSSLContext() {
        // Patch hook: if a patch handles this method, its SSLContext is returned and the lazy
        // creation below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6333, new Class[0], SSLContext.class);
        if (proxyResult.isSupported) {
            return (SSLContext) proxyResult.result;
        }
        // Double-checked creation: only the first thread to take the lock builds the context.
        // Passing null key and trust managers to init makes TLS use the platform defaults. If init
        // throws, the field is left as it was, and a still-null field is built again on the next
        // call.
        if (mIgnoreSSLContext == null) {
            synchronized (PushNetHelper.class) {
                if (mIgnoreSSLContext == null) {
                    try {
                        mIgnoreSSLContext = SSLContext.getInstance("TLS");
                        mIgnoreSSLContext.init(null, null, new SecureRandom());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return mIgnoreSSLContext;
    }

    /**
     * Returns the shared NullHostNameVerifier, creating it under the class lock when the field is
     * still null. The verifier only delegates to the platform default, so setting it changes
     * nothing about how hostnames are checked.
     */
    private static HostnameVerifier getNullHostNameVerifier() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6334, new Class[0], HostnameVerifier.class);
        if (proxyResult.isSupported) {
            return (HostnameVerifier) proxyResult.result;
        }
        if (mNullHostNameVerifier == null) {
            synchronized (PushNetHelper.class) {
                mNullHostNameVerifier = new NullHostNameVerifier();
            }
        }
        return mNullHostNameVerifier;
    }

    /**
     * Parses result as a JSON object and reads key as an int. Returns -1 when result is null or
     * empty, when parsing fails, or when the key is absent. For example, a null body from a failed
     * post yields -1, which callers treat as "not yet 0" and retry.
     */
    private static int optInt(@Nullable String result, @NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, key}, null, changeQuickRedirect, true, 6332, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int respCode = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                respCode = (new JSONObject(result)).optInt(key, -1);
            } catch (Exception ex) {
                ZLog.e(30, PushLogger.TAG, ex);
            }
        }

        return respCode;
    }

    /**
     * Performs one blocking HTTPS POST and returns the response body as a UTF-8 string for a 2xx
     * status, or null for any other status or any exception. It must run off the main thread,
     * which is why every caller in this class invokes it from its own worker thread.
     */
    @Nullable
    public static String post(String requestUrl, @NonNull Map<String, String> requestParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestUrl, requestParams}, null, changeQuickRedirect, true, 6328, new Class[]{String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Mutates the caller's map: it adds sdk_version here, and the loop below removes every
        // entry whose value is null. Callers reuse the same map across retries, so the added key
        // simply overwrites itself on each attempt.
        requestParams.put("sdk_version", "0.11.0");
        Iterator<Map.Entry<String, String>> iterator = requestParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entryParam = iterator.next();
            // Null values are dropped through the iterator rather than the map, so removal during
            // iteration does not throw ConcurrentModificationException. After this step a caller's
            // null uid or token is simply missing from the JSON.
            if (entryParam == null || entryParam.getValue() == null) {
                iterator.remove();
            }
        }
        ZLog.logFormat(StringHelper.appendTwoStrings(new StringBuilder(), PushLogger.TAG, "requestUrl = %s，requestParams = %s"), requestUrl, requestParams);

        InputStream in = null;
        HttpsURLConnection urlConnection = null;
        InputStreamReader reader = null;
        String result = null;
        try {
            URL url = new URL(requestUrl);
            // The cast assumes an https URL. A plain http URL yields a non-HTTPS connection, the
            // ClassCastException is caught below, and the method returns null.
            urlConnection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // Debug builds install the lazily created verifier and socket factory. Both use the
            // platform's default hostname and certificate checks, so the TLS behaviour stays the
            // same as in release.
            if (PushConstants.DEBUG) {
                urlConnection.setHostnameVerifier(getNullHostNameVerifier());
                urlConnection.setSSLSocketFactory(getIgnoreSSLContext().getSocketFactory());
            }

            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(12000);
            urlConnection.setReadTimeout(12000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // The whole parameter map is serialized as one JSON object behind a single "request"
            // form field. For example, {appType=a} becomes the bytes of request={"appType":"a"}.
            // Content-Length is set from this byte array, so it counts UTF-8 bytes, not
            // characters.
            byte[] data = ("request=" + new JSONObject(requestParams).toString()).getBytes("UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Content-Length", String.valueOf(data.length));

            String requestHeaderKey;
            String requestHeaderValue;
            // Extra headers come from the global PushManager config. Entries with a null key or
            // null value are skipped, and any header set here can replace the content headers set
            // just above.
            PushConfig.IRequestHeader requestHeader = PushManager.mPushConfig.requestHeader;
            if (requestHeader != null) {
                Map<String, String> headers = requestHeader.requestHeaders();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        requestHeaderKey = entry.getKey();
                        requestHeaderValue = entry.getValue();
                        if (requestHeaderKey != null && requestHeaderValue != null) {
                            urlConnection.setRequestProperty(requestHeaderKey, requestHeaderValue);
                        }
                    }
                }
            }

            // The body is written and the stream closed before getResponseCode, because asking for
            // the response code is what sends the request and waits for the reply.
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            int responseCode = urlConnection.getResponseCode();
            // Only 200 to 299 are read. For other codes result stays null, so callers see the same
            // value as on a network error.
            if (300 > responseCode && responseCode >= 200) {
                in = urlConnection.getInputStream();
                reader = new InputStreamReader(in, "UTF-8");
                StringWriter sw = new StringWriter();
                // The body is copied in 16384-character chunks until read returns -1, which
                // handles replies of any length.
                char[] chars = new char[16384];
                int l;
                while (-1 != (l = reader.read(chars))) {
                    sw.write(chars, 0, l);
                }
                sw.close();
                in.close();
                result = sw.toString();
            }

            // Logs the URL, status code and body (null for non-2xx) for every completed exchange.
            ZLog.logFormatWithCode(30, PushLogger.TAG + "requestUrl = %s，code = %s，result = %s", requestUrl, responseCode, result);
        } catch (Exception ex) {
            // Any failure (bad URL, timeout after 12000 ms on connect or read, TLS error, I/O
            // error) is logged here and leaves result null. No exception reaches the caller.
            ZLog.e(30, PushLogger.TAG + "requestUrlFail = " + requestUrl + " " + ex, ex);
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // null means failure of any kind. A non-null value is the raw body text, which callers
        // pass to optInt.
        return result;
    }

    /**
     * 上报设备信息
     */
    public static void postDeviceInfoEvent(final String clientVersion, final String appType, final String deviceId, final String uid) {
        // Fire-and-forget: the upload runs on a new thread and the caller gets no result.
        if (PatchProxy.proxy(new Object[]{clientVersion, appType, deviceId, uid}, null, changeQuickRedirect, true, 6329, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Monitoring hook: preRunMethod and sufRunMethod bracket the body of run, and every
            // exit path below calls sufRunMethod.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6336, new Class[0], Void.TYPE).isSupported) {
                    handler = this.nbsHandler;
                    if (handler != null) {
                        handler.sufRunMethod();
                    }
                    return;
                }
                // deviceId is sent under both token and deviceToken.
                HashMap<String, String> params = new HashMap<>();
                params.put("appType", appType);
                params.put("token", deviceId);
                params.put("deviceToken", deviceId);
                // An empty or null uid is sent as "0", so the uid key is never dropped by post's
                // null filter.
                params.put("uid", TextUtils.isEmpty(uid) ? "0" : uid);
                params.put("clientVersion", clientVersion);
                params.put("osVersion", Build.VERSION.RELEASE);
                int resendTime = 0;
                // Up to three attempts: each failed respCode check increments resendTime, and once
                // it reaches 3 the loop ends. A reply with respCode 0 stops it at once. There is
                // no delay between attempts.
                while (resendTime < 3 && optInt(post(PushConstants.PUSH_URL_REPORT_DEVICE_INFO, params), "respCode") != 0) {
                    ++resendTime;
                }
                handler = this.nbsHandler;
                if (handler != null) {
                    handler.sufRunMethod();
                }
            }
        }).start();
    }

    /**
     * Reports a tap on a push notification from a background thread, with the same three-attempt
     * retry as the device info report.
     */
    public static void postPushClickEvent(final String appPushId,
                                          final String pushId,
                                          final String channel,
                                          final String deviceId,
                                          final String biz,
                                          final String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{appPushId, pushId, channel, deviceId, biz, jumpUrl}, null, changeQuickRedirect, true, 6330, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInspect handler = this.nbsHandler;
                if (handler != null) {
                    handler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6337, new Class[0], Void.TYPE).isSupported) {
                    handler = this.nbsHandler;
                    if (handler != null) {
                        handler.sufRunMethod();
                    }
                    return;
                }
                // Any null argument leaves its key out of the posted JSON, because post removes
                // null values.
                HashMap<String, String> params = new HashMap<>();
                params.put("appId", appPushId);
                params.put("pushid", pushId);
                params.put("channel", channel);
                params.put("token", deviceId);
                params.put("biz", biz);
                params.put("type", "1");
                // The jump URL is percent-encoded before it goes into the JSON, so the server
                // receives the encoded form. A null jumpUrl may give a null value, which post then
                // drops.
                params.put("url", Uri.encode(jumpUrl));
                int resendTime = 0;
                // Same retry rule as the device info report: at most three posts, stopping at the
                // first reply whose respCode is 0.
                while (resendTime < 3 && optInt(post(PushConstants.PUSH_URL_CLICK_PUSH, params), "respCode") != 0) {
                    ++resendTime;
                }
                handler = this.nbsHandler;
                if (handler != null) {
                    handler.sufRunMethod();
                }
            }
        }).start();
    }

    // 上报各通道token到服务端
    public static void postTokenEvent(final Context context, final String pushAppId, final String deviceId, final int channelType) {
        if (PatchProxy.proxy(new Object[]{context, pushAppId, deviceId, channelType}, null, changeQuickRedirect, true, 6331, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.logFormatWithCode(30, StringHelper.appendTwoStrings(new StringBuilder(), PushLogger.TAG, "开始上报token到服务端，pushAppId = %s"), pushAppId);
        // The preferences are read on the caller's thread and shared with the worker. The worker
        // later writes the last-uploaded snapshot back into the same store.
        final SharedPreferences sp = CommonsUtil.getSp(context);
        // With an empty pushAppId no thread is started and nothing is uploaded. Only the start log
        // above is written.
        if (!TextUtils.isEmpty(pushAppId)) {
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInspect handler = this.nbsHandler;
                    if (handler != null) {
                        handler.preRunMethod();
                    }
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6338, new Class[0], Void.TYPE).isSupported) {
                        handler = this.nbsHandler;
                        if (handler != null) {
                            handler.sufRunMethod();
                        }
                    } else {
                        // Shared latch from CommonsUtil. When it is null the thread ends at once
                        // and no token is uploaded.
                        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
                        if (countDownLatch == null) {
                            handler = this.nbsHandler;
                            if (handler != null) {
                                handler.sufRunMethod();
                            }
                        } else {
                            try {
                                ZLog.logMessage(PushLogger.TAG + "countDown await 前");
                                // Waits up to 20 seconds for the latch and ignores the outcome of
                                // await, so the upload goes ahead after a timeout as well. An
                                // interrupt throws and lands in the catch below.
                                countDownLatch.await(20000L, TimeUnit.MILLISECONDS);
                                ZLog.logMessage(PushLogger.TAG + "countDown await 后");
                                ZLog.logMessage(PushLogger.TAG + "post token to server start");
                                HashMap<String, String> params = new HashMap<>();
                                params.put("appId", pushAppId);
                                params.put("token", deviceId);
                                params.put("type", "1");
                                params.put("channels", channelType + "");
                                int channelsValue = 0;// 有效渠道的值
                                HashMap<String, String> channelTokenInfo = new HashMap<>();
                                // Each channel has a current token and a _last_v1 copy. The copies
                                // are written only after a successful upload, so comparing them
                                // tells whether anything changed since the last accepted upload.
                                String xiaomiToken = sp.getString("xm_token", "");
                                String lastXiaomiToken = sp.getString("xm_token_last_v1", "");
                                String huaweiToken = sp.getString("hw_token", "");
                                String lastHuaweiToken = sp.getString("hw_token_last_v1", "");
                                String gettuiToken = sp.getString("gt_token", "");
                                String lastGettuiToken = sp.getString("gt_token_last_v1", "");
                                String flymeToken = sp.getString("flyme_token", "");
                                String lastFlymeToken = sp.getString("flyme_token_last_v1", "");
                                String oppoToken = sp.getString("oppo_token", "");
                                String lastOppoToken = sp.getString("oppo_token_last_v1", "");
                                String vivoToken = sp.getString("vivo_token", "");
                                String lastVivoToken = sp.getString("vivo_token_last_v1", "");
                                String mobToken = sp.getString("mob_token", "");
                                String lastMobToken = sp.getString("mob_token_last_v1", "");
                                String honortToken = sp.getString("honor_token", "");
                                String lastHonortToken = sp.getString("honor_token_last_v1", "");
                                // When an alias is stored, it is sent instead of the token for the
                                // xiaomi, getui, meizu and vivo entries. Huawei, oppo, mob and
                                // honor always send their own token.
                                String tempAliasValue = sp.getString("alias", null);
                                // -1 when no upload has succeeded yet. DateUtils.isToday is then
                                // false, so the skip check below cannot pass.
                                long lastUploadTime = sp.getLong("channel_upload_time", -1);
                                ZLog.logMessage(PushLogger.TAG + "settokens , xiaomi = " + xiaomiToken + " , huawei = " + huaweiToken + " , gettui = " + gettuiToken + " , flyme = " + flymeToken + " , oppo = " + oppoToken + " , vivo = " + vivoToken + " , mob = " + mobToken + " , honor = " + honortToken + " , alias = " + tempAliasValue);
                                ZLog.logMessage(PushLogger.TAG + "settokens2 , xiaomi2 = " + lastXiaomiToken + " , huawei2 = " + lastHuaweiToken + " , gettui2 = " + lastGettuiToken + " , flyme2 = " + lastFlymeToken + " , oppo2 = " + lastOppoToken + " , vivo2 = " + lastVivoToken + " , mob2 = " + lastMobToken + " , honor2 = " + lastHonortToken);
                                boolean xiaomiSame = lastXiaomiToken.equals(xiaomiToken);
                                boolean huaweiSame = lastHuaweiToken.equals(huaweiToken);
                                boolean gettuiSame = lastGettuiToken.equals(gettuiToken);
                                boolean flymeSame = lastFlymeToken.equals(flymeToken);
                                boolean oppoSame = lastOppoToken.equals(oppoToken);
                                boolean vivoSame = lastVivoToken.equals(vivoToken);
                                boolean mobSame = lastMobToken.equals(mobToken);
                                boolean honorSame = lastHonortToken.equals(honortToken);
                                // The upload is skipped only when all eight tokens equal their
                                // last-uploaded copies, the last success was today, and DEBUG is
                                // off. A single changed or newly empty token forces a new upload.
                                if (DateUtils.isToday(lastUploadTime) && xiaomiSame && huaweiSame && gettuiSame && flymeSame && oppoSame && vivoSame && mobSame && honorSame && !PushConstants.DEBUG) {
                                    ZLog.logMessage(PushLogger.TAG + "所有通道token均相同，且当天 settoken 已经成功上报过一次，不再重复上报");
                                    handler = this.nbsHandler;
                                    if (handler != null) {
                                        handler.sufRunMethod();
                                    }
                                    return;
                                }
                                // The ROM brand is used only to trace a missing token for the
                                // vendor channel expected on that device. It does not change what
                                // is uploaded.
                                RomBrand romBrand = RomBrandUtil.getBrand();
                                ZLog.printFormat(PushLogger.TAG + "romBrand = %s", romBrand);
                                boolean isXiaomiEmpty = true;
                                boolean isHuaweiEmpty = true;
                                boolean isGettuiEmpty = true;
                                boolean isFlymeEmpty = true;
                                boolean isOppoEmpty = true;
                                boolean isVivoEmpty = true;
                                boolean isMobEmpty = true;
                                boolean isHonorEmpty = true;
                                // Each non-empty token sets its own bit in channelsValue: xiaomi
                                // bit 0, honor bit 1, huawei bit 8, getui bit 12, flyme bit 16,
                                // oppo bit 20, vivo bit 24, mob bit 28. For example, xiaomi plus
                                // huawei gives 1 | 256 = 257.
                                if (TextUtils.isEmpty(xiaomiToken)) {
                                    isXiaomiEmpty = true;
                                } else {
                                    isXiaomiEmpty = false;
                                    channelsValue = channelsValue | (1 << 0);
                                    if (TextUtils.isEmpty(tempAliasValue)) {
                                        channelTokenInfo.put("xiaomi", xiaomiToken);
                                    } else {
                                        channelTokenInfo.put("xiaomi", tempAliasValue);
                                    }
                                }
                                // Traced only on a MIUI device whose xiaomi token is empty. Other
                                // brands reach the upload with no trace.
                                if (isXiaomiEmpty && romBrand == RomBrand.MIUI) {
                                    PushLogTrace.trace("pushTokenLose", "romBrand", "xiaomi", "aliasValue", tempAliasValue, "xiaomiValue", xiaomiToken);
                                }

                                // Huawei always sends its own token, whether or not an alias is
                                // stored.
                                if (TextUtils.isEmpty(huaweiToken)) {
                                    isHuaweiEmpty = true;
                                } else {
                                    isHuaweiEmpty = false;
                                    channelsValue = channelsValue | (1 << 8);
                                    channelTokenInfo.put("huawei", huaweiToken);
                                }
                                if (isHuaweiEmpty && romBrand == RomBrand.EMUI) {
                                    PushLogTrace.trace("pushTokenLose", "romBrand", "huawei", "huaweiValue", huaweiToken);
                                }

                                // The getui channel has no brand check, so an empty getui token
                                // leaves no trace.
                                if (TextUtils.isEmpty(gettuiToken)) {
                                    isGettuiEmpty = true;
                                } else {
                                    isGettuiEmpty = false;
                                    channelsValue = channelsValue | (1 << 12);
                                    if (TextUtils.isEmpty(tempAliasValue)) {
                                        channelTokenInfo.put("getui", gettuiToken);
                                    } else {
                                        channelTokenInfo.put("getui", tempAliasValue);
                                    }
                                }

                                // The flyme token goes under the key "meizu", or the alias
                                // replaces it when one is stored.
                                if (TextUtils.isEmpty(flymeToken)) {
                                    isFlymeEmpty = true;
                                } else {
                                    isFlymeEmpty = false;
                                    channelsValue = channelsValue | (1 << 16);
                                    if (TextUtils.isEmpty(tempAliasValue)) {
                                        channelTokenInfo.put("meizu", flymeToken);
                                    } else {
                                        channelTokenInfo.put("meizu", tempAliasValue);
                                    }
                                }
                                if (isFlymeEmpty && romBrand == RomBrand.MEIZU) {
                                    PushLogTrace.trace("pushTokenLose", "romBrand", "flyme", "huaweiValue", huaweiToken);
                                }

                                // On an OPPO device an empty oppo token is traced; the entry
                                // itself is always the token, never the alias.
                                if (TextUtils.isEmpty(oppoToken)) {
                                    isOppoEmpty = true;
                                } else {
                                    isOppoEmpty = false;
                                    channelsValue = channelsValue | (1 << 20);
                                    channelTokenInfo.put("oppo", oppoToken);
                                }
                                if (isOppoEmpty && romBrand == RomBrand.OPPO) {
                                    PushLogTrace.trace("pushTokenLose", "romBrand", "oppo", "oppoValue", oppoToken);
                                }

                                // Like xiaomi, getui and meizu, the vivo entry carries the alias
                                // instead of the token when an alias is stored.
                                if (TextUtils.isEmpty(vivoToken)) {
                                    isVivoEmpty = true;
                                } else {
                                    isVivoEmpty = false;
                                    channelsValue = channelsValue | (1 << 24);
                                    if (TextUtils.isEmpty(tempAliasValue)) {
                                        channelTokenInfo.put("vivo", vivoToken);
                                    } else {
                                        channelTokenInfo.put("vivo", tempAliasValue);
                                    }
                                }
                                if (isVivoEmpty && romBrand == RomBrand.VIVO) {
                                    PushLogTrace.trace("pushTokenLose", "romBrand", "vivo", "vivoValue", vivoToken, "aliasValue", tempAliasValue);
                                }

                                // The mob token is sent as is. It sets bit 28 and has no brand
                                // trace.
                                if (TextUtils.isEmpty(mobToken)) {
                                    isMobEmpty = true;
                                } else {
                                    isMobEmpty = false;
                                    channelsValue = channelsValue | (1 << 28);
                                    channelTokenInfo.put("mob", mobToken);
                                }

                                // Honor takes bit 1, next to xiaomi's bit 0, rather than
                                // continuing the four-bit spacing of the other channels.
                                if (TextUtils.isEmpty(honortToken)) {
                                    isHonorEmpty = true;
                                } else {
                                    isHonorEmpty = false;
                                    channelsValue = channelsValue | (1 << 1);
                                    channelTokenInfo.put("honor", honortToken);
                                }

                                // With all eight tokens empty the upload is abandoned. An
                                // exception is logged, nothing is posted, and the last-uploaded
                                // snapshot is left as it was.
                                if (isXiaomiEmpty && isHuaweiEmpty && isGettuiEmpty && isFlymeEmpty && isOppoEmpty && isVivoEmpty && isMobEmpty && isHonorEmpty) {
                                    ZLog.logThrowable(PushLogger.TAG + "settoken执行异常，所有通道token均为空", new Exception("total tokens is empty"));
                                    handler = this.nbsHandler;
                                    if (handler != null) {
                                        handler.sufRunMethod();
                                    }
                                    return;
                                }
                                // Device fields are added to the same map as the tokens, so the
                                // posted channelTokenInfo JSON holds both the tokens and the OS,
                                // brand and model details.
                                channelTokenInfo.put("osName", CommonsUtil.getPhoneVersion());
                                channelTokenInfo.put("osVersion", Build.VERSION.RELEASE);
                                channelTokenInfo.put("brand", CommonsUtil.encode(Build.BRAND));
                                channelTokenInfo.put("model", CommonsUtil.encode(Build.MODEL));
                                if (channelTokenInfo.size() > 0) {
                                    // channelTokenInfo is serialized here, so later puts into the
                                    // map are not part of this string.
                                    params.put("channelTokenInfo", new JSONObject(channelTokenInfo).toString());
                                }
                                // These two entries come after serialization, so they appear only
                                // in the trace record below.
                                channelTokenInfo.put("channels", channelType + "");
                                channelTokenInfo.put("validChannels", "" + channelsValue);
                                PushLogTrace.trace("settokens", channelTokenInfo);
                                String result = null;
                                // respCode starts at 1 so that it counts as failure until a reply
                                // with respCode 0 is parsed.
                                int respCode = 1;
                                int resendTime = 0;
                                int trySendSettokenTime = 0;
                                // Both counters rise together, so the loop makes at most three
                                // posts. trySendSettokenTime skips its increment only on the
                                // successful attempt, so it reaches 3 exactly when all three
                                // attempts fail.
                                while (trySendSettokenTime < 3 && resendTime < 3) {
                                    result = post(PushConstants.PUSH_URL_UPLOAD_TOKEN, params);
                                    respCode = optInt(result, "respCode");
                                    ++resendTime;
                                    if (respCode == 0) {
                                        ZLog.logMessage(PushLogger.TAG + "upload tokens success，tokens = " + result);
                                        // On success the current tokens become the new _last_v1
                                        // snapshot, together with channelType and the upload time.
                                        // apply writes asynchronously, and this snapshot is what
                                        // the skip check and the fallback read next time.
                                        sp.edit().putString("xm_token_last_v1", xiaomiToken)
                                                .putString("hw_token_last_v1", huaweiToken)
                                                .putString("gt_token_last_v1", gettuiToken)
                                                .putString("flyme_token_last_v1", flymeToken)
                                                .putString("oppo_token_last_v1", oppoToken)
                                                .putString("vivo_token_last_v1", vivoToken)
                                                .putString("mob_token_last_v1", mobToken)
                                                .putString("honor_token_last_v1", honortToken)
                                                .putInt("push_channel_last_v1", channelType)
                                                .putLong("channel_upload_time", System.currentTimeMillis()).apply();
                                        break;
                                    }
                                    ++trySendSettokenTime;
                                }
                                // Reached only after three failed posts. A break on success leaves
                                // the counter below 3.
                                if (trySendSettokenTime >= 3) {
                                    // 重试均失败时，按上一次的通道配置重新初始化
                                    PushLogTrace.trace("settokens 重试后依旧执行失败1", new Exception("retry max count 3 , rule rollback last"));
                                    // With no stored channel, the PUSH_MOB default registers only
                                    // the mob client again.
                                    // The stored value comes from channelType, written only after
                                    // a successful upload.
                                    int lastChannel = CommonsUtil.getInt(context, "push_channel_last_v1", PushConstants.PUSH_MOB);
                                    // Each PushConstants flag set in lastChannel registers the
                                    // matching client by class name. Several flags may be set, so
                                    // several clients can be registered in one pass, using keys
                                    // from PushManager's global config.
                                    if ((lastChannel & PushConstants.PUSH_MI) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.dortefen.ralsavex.push.xiaomi.XMPushClient", PushManager.mPushConfig.xmId, PushManager.mPushConfig.xmKey);
                                    }
                                    if ((lastChannel & PushConstants.PUSH_HW) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.huawei.HWPushClient", "", "");
                                    }
                                    if ((lastChannel & PushConstants.PUSH_GT) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.getui.GTPushClient", "", "");
                                    }
                                    if ((lastChannel & PushConstants.PUSH_FLYME) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.flyme.FlymePushClient", "", "");
                                    }
                                    if ((lastChannel & PushConstants.PUSH_OPPO) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.oppo.OPPushClient", PushManager.mPushConfig.oppoKey, PushManager.mPushConfig.oppoSecret);
                                    }
                                    if ((lastChannel & PushConstants.PUSH_VIVO) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.vivo.VIPushClient", "", "");
                                    }
                                    if ((lastChannel & PushConstants.PUSH_MOB) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.mob.MobPushClient", PushManager.mPushConfig.mobAppId, PushManager.mPushConfig.mobAppSecret);
                                    }
                                    if ((lastChannel & PushConstants.PUSH_HONOR) != 0) {
                                        PushManager.registerPushClient(PushManager.mContext, "com.ralsavex.module.push.honor.ZZHonorPushClient", "", "");
                                    }
                                    PushLogTrace.trace("settoken 重试后依旧执行失败2，使用上一次配置初始化 channel=" + lastChannel, channelTokenInfo);
                                }
                            } catch (Exception ex) {
                                // Any exception from the wait, the preference reads, the posts or
                                // the re-registration ends the upload and is traced under this
                                // tag. The monitoring hook below still runs.
                                PushLogTrace.trace("PushNetHelper#upload_tokens", ex);
                            }
                            // Closes the monitoring bracket for the normal path and the exception
                            // path. The early returns above close it themselves.
                            handler = this.nbsHandler;
                            if (handler != null) {
                                handler.sufRunMethod();
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Has a private constructor, so instances come only from getNullHostNameVerifier inside this
     * class.
     */
    public static class NullHostNameVerifier implements HostnameVerifier {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NullHostNameVerifier() {
        }

        /**
         * Hands the decision to the platform's default verifier, so a hostname passes exactly when
         * the default would accept it.
         */
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
