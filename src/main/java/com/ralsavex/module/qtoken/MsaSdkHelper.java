/*
 * Fetches the device's OAID, VAID and AAID through the MdidSdkHelper SDK, either with a listener
 * or by blocking the caller. isSdkSupport first screens the device by brand, model and API level,
 * and initSdk then loads the native library and certificate once before starting the SDK. The
 * async path sends the SDK callback, a 4000 ms main-thread timeout and any init failure through
 * one wrapper, so the caller gets exactly one result. The sync path waits on a shared monitor,
 * which the SDK callback notifies, and hands the result back through static fields. Every
 * non-trivial method first asks PatchProxy, and when it reports the call as supported, its result
 * replaces the method body.
 */
package com.ralsavex.module.qtoken;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class MsaSdkHelper {

    /**
     * Negative codes made by this class itself and reported through onUnsupported and the APM end
     * event; the codes returned by InitSdk are passed on unchanged.
     */
    private static final int INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED = -1;
    private static final int INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED = -2;
    private static final int INIT_ERROR_ZZ_DEVICE_LIMITED = -3;
    private static final int INIT_ERROR_ZZ_CALLBACK_TIMEOUT = -11;
    private static final int INIT_ERROR_ZZ_CALLBACK_EXCEPTION = -12;
    /**
     * Used both as the async timeout delay and as the longest time requestTokenSync waits; it is
     * shorter than the 5000 ms given to setGlobalTimeout.
     */
    private static final long TIMEOUT = 4000L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true only after InitCert succeeds, so a failed cert init loads the library and
     * retries InitCert on the next call.
     */
    private static boolean isCertInit = false;
    /**
     * Used only as a monitor: the sync callback notifies on it and requestTokenSync waits on it.
     */
    private static final TokenGroup mark = new TokenGroup();
    /**
     * Set under the mark lock by the sync callback, so requestTokenSync can skip waiting when the
     * callback has already run before the wait starts.
     */
    private static boolean sHasCallback = false;
    /**
     * Result of the latest requestTokenSync call, reset to null at its start and set only when the
     * callback yields a non-empty OAID.
     */
    private static TokenGroup sTokenGroup = null;
    /**
     * 同步请求回调中记录的错误码, 0表示回调无错误
     */
    private static int syncErrorCode = 0;

    /**
     * Returns the InitSdk code, or INIT_ERROR_ZZ_CALLBACK_EXCEPTION (-12) when loading the
     * library, cert init or InitSdk throws anything; the listener may fire later from the SDK.
     */
    private static int initSdk(Context context, IIdentifierListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 6522, new Class[]{Context.class, IIdentifierListener.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            if (!isCertInit) {
                System.loadLibrary("msaoaidsec");
                // The certificate is read from an asset named after the package, e.g.
                // "com.example.app.cert.pem"; if it is missing, the empty string from
                // loadPemFromAssetFile is passed on.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, context.getPackageName() + ".cert.pem"));

                if (!isCertInit) {
                    ZLog.d(30, "MSA getDeviceIds: cert init failed");
                }
            }
            // Caught separately as Error so that a failure here does not skip InitSdk.
            try {
                MdidSdkHelper.setGlobalTimeout(5000L);
            } catch (Error e) {
                e.printStackTrace();
            }
            return MdidSdkHelper.InitSdk(context, false, true, false, false, listener);
        } catch (Throwable e) {
            e.printStackTrace();
            return INIT_ERROR_ZZ_CALLBACK_EXCEPTION;
        }
    }

    /**
     * Joins the asset's lines, each ending with '\n', so a two-line file "A","B" gives "A\nB\n";
     * an IOException is logged and yields "".
     */
    private static String loadPemFromAssetFile(Context context, String assetFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, assetFileName}, null, changeQuickRedirect, true, 6523, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            InputStream is = context.getAssets().open(assetFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            ZLog.e(30, "MSA loadPemFromAssetFile failed", e);
            return "";
        }
    }

    private static void ZLogd(String msg, Object... args) {
        if (PatchProxy.proxy(new Object[]{msg, args}, null, changeQuickRedirect, true, 6520, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        String.format(msg, args);
    }

    /**
     * see MdidSdkHelper.InitSdk
     */
    public static boolean isCodeSuccess(int code) {
        // Both request methods use this to decide whether to wait for the SDK callback (sync) or
        // to report failure at once (async); any other code counts as a failure.
        return 0 == code || 1008614 == code || 1008610 == code;
    }


    /**
     * Decides from Build values alone, before any SDK call: API 28 allows six brands, lower levels
     * none, higher levels a longer brand list plus some Samsung models.
     */
    public static boolean isSdkSupport() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6518, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        int lastChar;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (brand == null) {
            return false;
        }
        // On API 28 realme, oneplus and the later brands are rejected, even though they pass on
        // higher levels.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi") || brand.equalsIgnoreCase("vivo") ||
                    brand.equalsIgnoreCase("oppo")) {
                return true;
            }
            return false;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return false;
        } else {
            // Samsung passes only when the model ends in a digit, e.g. "SM-G9910" ends in '0' and
            // passes, while "SM-G991B" ends in 'B' and fails.
            if (brand.equalsIgnoreCase("samsung")) {
                if (model != null) {
                    lastChar = model.charAt(model.length() - 1);
                } else {
                    // 32 is a space, which is outside '0'..'9', so a null model fails the check.
                    lastChar = 32;
                }
                return '0' <= lastChar && lastChar <= '9';
            } else if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("redmi") || brand.equalsIgnoreCase("vivo") ||
                    brand.equalsIgnoreCase("oppo") || brand.equalsIgnoreCase("realme") || brand.equalsIgnoreCase("oneplus") || brand.equalsIgnoreCase("meizu") || brand.equalsIgnoreCase("zte") ||
                    brand.equalsIgnoreCase("nubia") || brand.equalsIgnoreCase("asus") || brand.equalsIgnoreCase("blackshark") || brand.equalsIgnoreCase("coolpad") || brand.equalsIgnoreCase("lenovo") ||
                    brand.equalsIgnoreCase("motorola")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Reports exactly one of onSupported or onUnsupported to originalListener, possibly on the
     * SDK's or the main thread; an unsupported brand is reported synchronously before any timeout
     * is posted.
     */
    public static void requestTokenAsync(Context context, final ITokenGeneratorListener originalListener) {
        if (PatchProxy.proxy(new Object[]{context, originalListener}, null, changeQuickRedirect, true, 6519, new Class[]{Context.class, ITokenGeneratorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final long starttime = SystemClock.elapsedRealtime();
        APMLog.info("msasdk", "start", "type", "async");
        // Forwards to originalListener and logs the APM end event with the time measured from
        // starttime, for success and failure alike.
        ITokenGeneratorListener listener = new ITokenGeneratorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSupported(@NonNull TokenGroup result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6525, new Class[]{TokenGroup.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (originalListener != null) {
                    originalListener.onSupported(result);
                }
                long timecost = SystemClock.elapsedRealtime() - starttime;
                APMLog.info("msasdk", "end", "type", "async", "result", "ok", "timecost", "" + timecost);
            }

            @Override
            public void onUnsupported(int code, String error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), error}, this, changeQuickRedirect, false, 6526, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (originalListener != null) {
                    originalListener.onUnsupported(code, error);
                }
                long timecost = SystemClock.elapsedRealtime() - starttime;
                APMLog.info("msasdk", "end", "type", "async", "result", "fail", "errorCode", "" + code, "timecost", "" + timecost);
            }
        };
        // Returns before the wrapper and timeout exist, so this path needs no guard against a
        // second callback.
        if (!isSdkSupport()) {
            ZLog.log("MSA requestTokenAsync onUnsupported: code=-1 sdk_unsupported");
            listener.onUnsupported(INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED, "sdk_unsupported");
            return;
        }
        // 保证超时回调与SDK回调只有一个生效
        final ITokenGeneratorListener listenerWrapper = new ITokenGeneratorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // The first of timeout, SDK callback or init failure flips this flag; later calls see
            // true and are dropped.
            private final AtomicBoolean callbackExecuted = new AtomicBoolean(false);

            @Override
            public void onSupported(@NonNull TokenGroup result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6527, new Class[]{TokenGroup.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!callbackExecuted.getAndSet(true) && listener != null) {
                    listener.onSupported(result);
                }
            }

            @Override
            public void onUnsupported(int code, String error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), error}, this, changeQuickRedirect, false, 6528, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!callbackExecuted.getAndSet(true) && listener != null) {
                    listener.onUnsupported(code, error);
                }
            }
        };

        // The timeout is posted on the main looper, so it fires on the main thread even when
        // requestTokenAsync is called elsewhere.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeoutRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                if (nbsHandler != null) {
                    nbsHandler.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6529, new Class[0], Void.TYPE).isSupported) {
                    if (nbsHandler != null) {
                        nbsHandler.sufRunMethod();
                    }
                    return;
                }
                // Reports -11 if no SDK callback has removed this runnable within TIMEOUT.
                listenerWrapper.onUnsupported(INIT_ERROR_ZZ_CALLBACK_TIMEOUT, "callback_timeout");
                if (nbsHandler != null) {
                    nbsHandler.sufRunMethod();
                }
            }
        };
        handler.postDelayed(timeoutRunnable, TIMEOUT);
        // The callback below removes the timeout first, then classifies: null supplier gives -12,
        // unsupported gives -2, not limited gives a TokenGroup, and limited gives -3.
        int code = initSdk(context, new IIdentifierListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSupport(IdSupplier idSupplier) {
                if (PatchProxy.proxy(new Object[]{idSupplier}, this, changeQuickRedirect, false, 6530, new Class[]{IdSupplier.class}, Void.TYPE).isSupported) {
                    return;
                }
                ZLogd("MSA requestTokenAsync callback isSupport=%s isLimited=%s isSupportRequestPermission=%s", idSupplier != null && idSupplier.isSupported(), idSupplier != null && idSupplier.isLimited(), idSupplier != null && idSupplier.isSupportRequestOAIDPermission());
                handler.removeCallbacks(timeoutRunnable);
                if (idSupplier == null) {
                    listenerWrapper.onUnsupported(INIT_ERROR_ZZ_CALLBACK_EXCEPTION, "idSupplier is null");
                    ZLog.log("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_CALLBACK_EXCEPTION");
                } else if (!idSupplier.isSupported()) {
                    listenerWrapper.onUnsupported(INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED, "INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED");
                    ZLog.log("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED");
                } else if (!idSupplier.isLimited()) {
                    ZLog.log("MSA requestTokenAsync onSupported");
                    TokenGroup tokenGroup = new TokenGroup();
                    tokenGroup.setOAID(idSupplier.getOAID());
                    tokenGroup.setVAID(idSupplier.getVAID());
                    tokenGroup.setAAID(idSupplier.getAAID());
                    listenerWrapper.onSupported(tokenGroup);
                } else {
                    listenerWrapper.onUnsupported(INIT_ERROR_ZZ_DEVICE_LIMITED, "INIT_ERROR_ZZ_DEVICE_LIMITED");
                    ZLog.log("MSA requestTokenAsync onUnsupported: code=INIT_ERROR_ZZ_DEVICE_LIMITED");
                }
            }
        });
        String errorMsg = "default_err_msg";
        // Maps known InitSdk codes to names, e.g. 1008612 becomes "INIT_ERROR_DEVICE_NOSUPPORT";
        // other codes, including -12 from initSdk, keep "default_err_msg".
        switch (code) {
            case 1008611:
                errorMsg = "INIT_ERROR_MANUFACTURER_NOSUPPORT";
                break;
            case 1008612:
                errorMsg = "INIT_ERROR_DEVICE_NOSUPPORT";
                break;
            case 1008613:
                errorMsg = "INIT_ERROR_LOAD_CONFIGFILE";
                break;
            case 1008615:
                errorMsg = "INIT_ERROR_SDK_CALL_ERROR";
                break;
            case 1008616:
                errorMsg = "INIT_ERROR_CERT_ERROR";
                break;
        }
        ZLog.logFormat("MSA requestTokenAsync code=%s %s", code, errorMsg);

        // On an init failure no SDK callback is awaited, so the timeout is cancelled and the code
        // is reported now; if a callback already won, the wrapper drops this call.
        if (!isCodeSuccess(code)) {
            handler.removeCallbacks(timeoutRunnable);
            listenerWrapper.onUnsupported(code, errorMsg);
        }
    }

    /**
     * Blocks for up to TIMEOUT after a successful init and returns the TokenGroup, or null on
     * failure, timeout or empty OAID; synchronized so concurrent callers cannot overwrite each
     * other's static state.
     */
    @Nullable
    public static synchronized TokenGroup requestTokenSync(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6521, new Class[]{Context.class}, TokenGroup.class);
        if (proxyResult.isSupported) {
            return (TokenGroup) proxyResult.result;
        }
        // Clears the state left by the previous call before the SDK can call back.
        sHasCallback = false;
        sTokenGroup = null;
        final long starttime = SystemClock.elapsedRealtime();
        APMLog.info("msasdk", "start", "type", "sync");
        int code;
        if (!isSdkSupport()) {
            code = INIT_ERROR_ZZ_BRAND_NOT_SUPPORTED;
            ZLogd("MSA requestTokenSync onUnsupported: code=-1 sdk_unsupported");
        } else {
            // The callback stores -2 or -3 here, so the APM event can report the callback's reason
            // instead of the init code.
            syncErrorCode = 0;
            code = initSdk(context, new IIdentifierListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSupport(IdSupplier idSupplier) {
                    if (PatchProxy.proxy(new Object[]{idSupplier}, this, changeQuickRedirect, false, 6531, new Class[]{IdSupplier.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    TokenGroup result = null;
                    try {
                        if (idSupplier != null) {
                            ZLogd("MSA requestTokenSync isSupportRequestOAIDPermission=" + idSupplier.isSupportRequestOAIDPermission());
                            if (!idSupplier.isSupported()) {
                                syncErrorCode = INIT_ERROR_ZZ_DEVICE_NOT_SUPPORTED;
                                ZLogd("MSA requestTokenSync onUnsupported: code=-2 callback_error");
                            } else if (idSupplier.isLimited()) {
                                syncErrorCode = INIT_ERROR_ZZ_DEVICE_LIMITED;
                                ZLogd("MSA requestTokenSync onUnsupported: code=-3 callback_error");
                            } else {
                                ZLogd("MSA requestTokenSync onSupported");
                                result = new TokenGroup();
                                result.setOAID(idSupplier.getOAID());
                                result.setVAID(idSupplier.getVAID());
                                result.setAAID(idSupplier.getAAID());
                            }
                        } else {
                            ZLogd("MSA requestTokenSync onUnsupported: code=-1 callback_error");
                        }
                    } catch (Throwable th) {
                        ZLog.log("requestTokenSync throwable " + th);
                    } finally {
                        // 唤醒 requestTokenSync 中等待的线程
                        synchronized (mark) {
                            // A group whose OAID is empty, for example after filter turned an
                            // all-zero value into "", is discarded and the method returns null.
                            if (result != null && !TextUtils.isEmpty(result.getOAID())) {
                                sTokenGroup = result;
                            }
                            // Notify and set sHasCallback in one lock block, so a waiter that sees
                            // sHasCallback false is sure to be woken later.
                            mark.notifyAll();
                            sHasCallback = true;
                            ZLogd("MSA requestTokenSync finally");
                        }
                    }
                }
            });
            String errorMsg = "default_err_msg";
            switch (code) {
                case 1008611:
                    errorMsg = "INIT_ERROR_MANUFACTURER_NOSUPPORT";
                    break;
                case 1008612:
                    errorMsg = "INIT_ERROR_DEVICE_NOSUPPORT";
                    break;
                case 1008613:
                    errorMsg = "INIT_ERROR_LOAD_CONFIGFILE";
                    break;
                case 1008615:
                    errorMsg = "INIT_ERROR_SDK_CALL_ERROR";
                    break;
                case 1008616:
                    errorMsg = "INIT_ERROR_CERT_ERROR";
                    break;
            }
            ZLogd("MSA requestTokenSync code=%s %s", code, errorMsg);
            if (isCodeSuccess(code)) {
                try {
                    ZLogd("MSA requestTokenSync wait start");
                    synchronized (mark) {
                        // Checked under the same lock as the callback; without this, a callback
                        // that ran before the wait would leave the caller waiting the full
                        // TIMEOUT.
                        if (!sHasCallback) {
                            mark.wait(TIMEOUT);
                        }
                    }
                    ZLogd("MSA requestTokenSync wait end");
                } catch (InterruptedException e) {
                    ZLogd("MSA requestTokenSync wait exception " + e);
                    e.printStackTrace();
                }
            }
        }
        long timecost = SystemClock.elapsedRealtime() - starttime;
        // errorCode prefers the callback's syncErrorCode when non-zero and falls back to the init
        // code; result is "ok" only when sTokenGroup is set.
        APMLog.info("msasdk", "end", "type", "sync", "result", sTokenGroup != null ? "ok" : "fail", "errorCode", "" + (syncErrorCode != 0 ? syncErrorCode : code), "timecost", "" + timecost);
        return sTokenGroup;
    }

    /**
     * Callback contract used by requestTokenAsync; exactly one of the two methods is called per
     * request.
     */
    public interface ITokenGeneratorListener {
        void onSupported(@NonNull TokenGroup tokenGroup);

        void onUnsupported(int code, String error);
    }

    /**
     * Holds the ids from one SDK callback; the setters filter values, while oaidOriginal keeps the
     * OAID as received.
     */
    public static class TokenGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Deprecated
        private String oaidOriginal;
        private String aaid;
        private String oaid;
        private String vaid;

        /**
         * Maps the two all-zero forms, with and without dashes, to "" and returns any other value,
         * including null, unchanged.
         */
        private String filter(String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6532, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else if ("00000000-0000-0000-0000-000000000000".equals(value) || "00000000000000000000000000000000".equals(value)) {
                return "";
            } else {
                return value;
            }
        }

        @Nullable
        public String getAAID() {
            return this.aaid;
        }

        @Nullable
        public String getOAID() {
            return this.oaid;
        }

        @Deprecated
        @Nullable
        public String getOAIDoriginal() {
            return this.oaidOriginal;
        }

        @Nullable
        public String getVAID() {
            return this.vaid;
        }

        public void setAAID(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6535, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            this.aaid = filter(value);
        }

        public void setOAID(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6533, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The raw value is stored before filtering, so getOAIDoriginal can differ from getOAID
            // only for the two all-zero forms.
            this.oaidOriginal = value;
            this.oaid = filter(value);
        }

        public void setVAID(String value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 6534, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            this.vaid = filter(value);
        }
    }
}
