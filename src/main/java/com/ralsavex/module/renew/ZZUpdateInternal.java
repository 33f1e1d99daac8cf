/*
 * Holds global update settings in one eagerly created instance and runs each check through a
 * Builder from newBuild. The Builder checks init, busy state, network and Wi-Fi, claims the single
 * running slot, and sends the request through the configured IUpdateHttpService. The response is
 * parsed into UpdateEntity; when it has a download URL, an UpdateDialog takes over the slot and
 * either shows itself or starts downloading. Rejections and request errors, including being up to
 * date, reach the failure listener through onFailure.
 */
package com.ralsavex.module.renew;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ralsavex.module.renew.http.IUpdateHttpService;
import com.ralsavex.module.renew.http.JsonUtils;
import com.ralsavex.module.renew.utils.UpdateUtils;
import com.ralsavex.module.renew.widget.UpdateDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 版本更新：全局配置（get() 链式设置后 init），每次检查用 newBuild(context) 构建。
 * 检查时向更新接口请求，有新版本时弹出更新提示，确认后下载并安装。
 */
public final class ZZUpdateInternal {
    private static final String TAG = "ZZUpdate";
    private static final ZZUpdateInternal INSTANCE = new ZZUpdateInternal();

    public interface OnUpdateFailureListener {
        void onFailure(UpdateException e);
    }

    private Application mApp;
    private boolean mDebug;
    private boolean mWifiOnly;
    private boolean mIsGet;
    private boolean mAutoMode;
    private boolean mSilentInstall;
    /**
     * Request parameters in insertion order; each check sends a copy, so later param calls do not
     * change a request already sent.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private OnUpdateFailureListener mFailureListener;
    private IUpdateHttpService mHttpService;
    /** 正在进行的一次检查/更新，同一时刻只有一次 */
    private volatile Object mRunning;

    private ZZUpdateInternal() {
    }

    public static ZZUpdateInternal get() {
        return INSTANCE;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public ZZUpdateInternal debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public ZZUpdateInternal isWifiOnly(boolean wifiOnly) {
        mWifiOnly = wifiOnly;
        return this;
    }

    public ZZUpdateInternal isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public ZZUpdateInternal isAutoMode(boolean autoMode) {
        mAutoMode = autoMode;
        return this;
    }

    public ZZUpdateInternal param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public ZZUpdateInternal setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public ZZUpdateInternal supportSilentInstall(boolean silentInstall) {
        mSilentInstall = silentInstall;
        return this;
    }

    public ZZUpdateInternal setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    /**
     * Only stores the application; update also needs a http service, or it fails with
     * CHECK_NOT_INIT.
     */
    public void init(Application application) {
        mApp = application;
    }

    public IUpdateHttpService getHttpService() {
        return mHttpService;
    }

    /** 一次检查或更新结束（成功、失败或取消）。 */
    public void finish(Object owner) {
        // Clears the slot only for its current owner. A late call from a replaced owner, such as
        // the Builder after the dialog took over, leaves the slot alone.
        if (mRunning == owner) {
            mRunning = null;
        }
    }

    public void onFailure(Object owner, UpdateException e) {
        // Early rejections pass a null owner, which never clears a slot held by another check.
        finish(owner);
        if (mDebug) {
            Log.d(TAG, "update failure: " + e);
        }
        if (mFailureListener != null) {
            mFailureListener.onFailure(e);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mUpdateUrl;
        private boolean mWifiOnly;
        private boolean mAutoMode;

        Builder(Context context) {
            mContext = context;
            // The global Wi-Fi and auto settings are copied now; changing them later does not
            // affect this builder.
            mWifiOnly = INSTANCE.mWifiOnly;
            mAutoMode = INSTANCE.mAutoMode;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            mWifiOnly = wifiOnly;
            return this;
        }

        public Builder isAutoMode(boolean autoMode) {
            mAutoMode = autoMode;
            return this;
        }

        /** 检查版本更新 */
        public void update() {
            ZZUpdateInternal core = INSTANCE;
            // The checks run in this order and each fails at once through the listener; the slot
            // is claimed only after all of them pass.
            if (core.mApp == null || core.mHttpService == null) {
                core.onFailure(null, new UpdateException(UpdateException.CHECK_NOT_INIT, "版本更新未初始化"));
                return;
            }
            if (core.mRunning != null) {
                core.onFailure(null, new UpdateException(UpdateException.CHECK_UPDATING, "正在检查或更新中"));
                return;
            }
            if (!UpdateUtils.isNetworkAvailable(mContext)) {
                core.onFailure(null, new UpdateException(UpdateException.CHECK_NO_NETWORK, "没有网络"));
                return;
            }
            if (mWifiOnly && !UpdateUtils.isWifi(mContext)) {
                core.onFailure(null, new UpdateException(UpdateException.CHECK_NO_WIFI, "非wifi环境"));
                return;
            }
            // The builder itself is the owner token during the request.
            final Object owner = this;
            core.mRunning = owner;
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    onResult(owner, result);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A request error frees the slot, because this builder still owns it.
                    core.onFailure(owner, new UpdateException(UpdateException.CHECK_NET_REQUEST, "检查更新请求失败", throwable));
                }
            };
            Map<String, Object> params = new LinkedHashMap<>(core.mParams);
            // GET or POST comes from the global setting, not from the builder.
            if (core.mIsGet) {
                core.mHttpService.asyncGet(mUpdateUrl, params, callback);
            } else {
                core.mHttpService.asyncPost(mUpdateUrl, params, callback);
            }
        }

        private void onResult(Object owner, String result) {
            ZZUpdateInternal core = INSTANCE;
            UpdateEntity entity = JsonUtils.fromJson(result, UpdateEntity.class);
            // A missing body, a non-zero respCode or missing respData all count as parse failures;
            // the server's errMsg, possibly null, becomes the message.
            if (entity == null || entity.respCode != 0 || entity.respData == null) {
                String msg = entity == null ? "返回结果解析失败" : entity.errMsg;
                core.onFailure(owner, new UpdateException(UpdateException.CHECK_PARSE, msg));
                return;
            }
            UpdateEntity.Data data = entity.respData;
            // No update and an empty download URL are both reported as CHECK_NO_NEW_VERSION
            // through the failure path.
            if (!data.hasUpdate || data.downloadUrl == null || data.downloadUrl.isEmpty()) {
                core.onFailure(owner, new UpdateException(UpdateException.CHECK_NO_NEW_VERSION, "已是最新版本"));
                return;
            }
            // Auto mode downloads without showing the dialog, so it needs no live Activity;
            // otherwise a non-Activity or finishing context stops here.
            boolean canShow = mContext instanceof Activity && !((Activity) mContext).isFinishing();
            if (!mAutoMode && !canShow) {
                core.onFailure(owner, new UpdateException(UpdateException.PROMPT_UNABLE, "无法展示更新提示"));
                return;
            }
            // The dialog takes over the running slot, which also keeps it alive while the
            // download listener holds it only weakly.
            UpdateDialog dialog = new UpdateDialog(mContext, data);
            // From here on, only finish or onFailure with the dialog as owner frees the slot.
            core.mRunning = dialog;
            if (mAutoMode) {
                dialog.startDownload();
            } else {
                dialog.show();
            }
        }
    }
}
