/*
 * Produces a device identifier whose source depends on privacy-policy consent and on what is
 * already stored. Without consent getDeviceId returns a persisted incognito id. Otherwise it tries
 * the in-memory uniqueID, then a value loaded from preferences, and finally either a temporary
 * not_get_imei id or an MD5 hash built from OAID or Android ID, hardware fields, MAC addresses and
 * an optional t factor. When the hashed id is computed, listeners queued through
 * addDeviceIdInitializedListener are called once and then dropped. Only the two listener methods
 * are synchronized.
 */
package com.ralsavex.module.deviceutil.impl;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.deviceutil.Constant;
import com.ralsavex.module.deviceutil.interf.DeviceTokenUtil;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceTokenUtilImpl implements DeviceTokenUtil {

    private static final String INCOGNITO_DEVICE_ID = "INCOGNITO_DEVICE_ID";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional extra input for the hash, appended as _t=value; null or empty leaves it out.
     */
    private String deviceIdFactorT;
    /**
     * Empty until resolved, and checked with isNullOrEmpty before reuse so the empty start value
     * counts as unset.
     */
    private String uniqueID = "";
    /**
     * Filled on first use from SHARE_PREFERENCE_NOT_DEL, or generated and saved there, then kept
     * for later calls.
     */
    private String mIncognitoDeviceId;
    /**
     * Once generated this holds 32 lowercase hex characters, and both the temporary id and the
     * incognito id are built from it.
     */
    private String mUUID;
    /**
     * Created when the first listener has to wait and set back to null after notification, so null
     * means nobody is waiting.
     */
    private List<DeviceIdInitializedListener> mDeviceIdInitializedListeners;

    @Override
    public synchronized void addDeviceIdInitializedListener(DeviceIdInitializedListener l) {
        Object[] objarr = {
                l
        };
        if (PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3174, new Class[]{DeviceIdInitializedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the id is already known, the listener is called at once on the caller's thread and is
        // never stored.
        if (!UtilExport.STRING.isNullOrEmpty(uniqueID, false)) {
            l.onDeviceIdInitialized(uniqueID);
            return;
        }
        if (mDeviceIdInitializedListeners == null) {
            mDeviceIdInitializedListeners = new ArrayList<>();
        }
        mDeviceIdInitializedListeners.add(l);
    }

    @Override
    public String getDeviceId() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3179, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The flag is false here, so with consent and no stored id this returns the temporary
        // not_get_imei id rather than computing the hashed one.
        return this.getDeviceId(false);
    }

    @Override
    public String getDeviceOaidCache() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3173, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ZZPrivacy.information().oaid().getDeviceOaidCache(UtilExport.APP.getApplicationContext());
    }

    @Override
    public String getDeviceOaidRaw() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3172, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Calls ASSERT.subThread() before the raw lookup; the cached lookup above does not.
        com.ralsavex.module.assertutil.interf.UtilExport.ASSERT.subThread();
        return ZZPrivacy.information().oaid().getDeviceOaidRaw(UtilExport.APP.getApplicationContext());
    }

    @Override
    public synchronized void notifyDeviceIdInitialized(String deviceId) {
        Object[] objarr = {
                deviceId
        };
        if (PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3175, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each queued listener gets the id once, then the list is discarded. Because this method
        // and addDeviceIdInitializedListener share the instance lock, a listener added during
        // notification waits and sees the finished state.
        if (mDeviceIdInitializedListeners != null) {
            for (DeviceIdInitializedListener l : mDeviceIdInitializedListeners) {
                l.onDeviceIdInitialized(deviceId);
            }
            mDeviceIdInitializedListeners.clear();
            mDeviceIdInitializedListeners = null;
        }
    }

    @Override
    public void setDeviceIdFactorT(@NonNull String deviceIdFactorT) {
        // Not synchronized, and uniqueID is cached after the first hash. Set this before that hash
        // is computed, or the factor will not be part of the id.
        this.deviceIdFactorT = deviceIdFactorT;
    }

    @Override
    public String getDeviceId(boolean onlyWhenHasPermission) {
        Object[] objarr = {
                onlyWhenHasPermission ? (byte) 1 : 0
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3180, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 如果是不允许获取敏感信息的，则采用插入 UUID 随机数的方式
        if (!ZZPrivacy.privacyPolicy().accepted()) {
            // Checked before any cache, so the incognito id wins even when uniqueID is already
            // set.
            return getIncognitoDeviceId();
        }
        if (onlyWhenHasPermission) {
            com.ralsavex.module.assertutil.interf.UtilExport.ASSERT.subThread();
        }
        if (!UtilExport.STRING.isNullOrEmpty(uniqueID, false)) {
            return uniqueID;
        }
        // The SHARE_PREFERENCE_NOT_DEL store wins. A value found only in SHARE_PREFERENCE is
        // copied across so later reads find it in the first store.
        if (UtilExport.SHARE_PREFERENCE_NOT_DEL.containKey(Constant.PREFS_UNIQUE_ID)) {
            uniqueID = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(Constant.PREFS_UNIQUE_ID, "");
        } else if (UtilExport.SHARE_PREFERENCE.containKey(Constant.PREFS_UNIQUE_ID)) {
            uniqueID = UtilExport.SHARE_PREFERENCE.getString(Constant.PREFS_UNIQUE_ID, "");
            UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(Constant.PREFS_UNIQUE_ID, uniqueID);
        }
        if (UtilExport.STRING.isNullOrEmpty(uniqueID, false)) {
            // Without the flag, the caller gets a stored temporary id, not_get_imei followed by 32
            // hex characters, reused across calls. uniqueID stays empty, so a later call with true
            // can still compute the real id.
            if (!onlyWhenHasPermission) {
                String tmpUniqueId = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(Constant.PREFS_UNIQUE_ID_TEMP, "");
                if (UtilExport.STRING.isNullOrEmpty(tmpUniqueId, false)) {
                    tmpUniqueId = StringHelper.newBuilderWith(Constant.NOT_GET_IMEI).append(getUUID()).toString();
                    UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(Constant.PREFS_UNIQUE_ID_TEMP, tmpUniqueId);
                }
                return tmpUniqueId;
            }
            // Saved only when non-empty, but listeners are notified with whatever was computed
            // either way.
            uniqueID = getDeviceIdWithoutPermission();
            if (!UtilExport.STRING.isNullOrEmpty(uniqueID, false)) {
                UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(Constant.PREFS_UNIQUE_ID, uniqueID);
            }
            notifyDeviceIdInitialized(uniqueID);
        }
        return uniqueID;
    }

    /**
     * 获取没权限时的伪 id 的结果
     *
     * @return 伪 id
     */
    private String getDeviceIdWithoutPermission() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3181, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: cached OAID x, hardware string h and MACs m1 and m2 give x_h_m1_m2; with factor
        // 7 this becomes x_h_m1_m2_t=7 before hashing.
        String factor = getFactorDeviceId() + "_" + getFactorDeviceHw() + "_" + UtilExport.DEVICE.getWifiMAC() + "_" + UtilExport.DEVICE.getBluetoothMAC();
        if (deviceIdFactorT != null && !deviceIdFactorT.isEmpty()) {
            factor = StringHelper.concatThree(factor, "_t=", deviceIdFactorT);
        }
        return md5(factor);
    }

    private String getFactorDeviceHw() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3183, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fields are joined with hyphens, and the ABI part is the fixed text arm64-v8a rather than
        // a value read from the device.
        return Build.BOARD + "-" + ZZPrivacy.information().buildInfo().brand() + "-arm64-v8a-" + Build.DEVICE + "-" + Build.ID + "-" + ZZPrivacy.information().buildInfo().manufacturer() + "-" + ZZPrivacy.information().buildInfo().model() + "-" + Build.PRODUCT;
    }

    private String getFactorDeviceId() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3176, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 从缓存中直接获取 oaid，可以提高效率
        String oaidCache = getDeviceOaidCache();
        if (!TextUtils.isEmpty(oaidCache)) {
            return oaidCache;
        }
        // 依次尝试 oaid、ANDROID_ID，都失败时用时间和随机数拼接
        String deviceId = ZZPrivacy.information().oaid().requestTokenForDeviceIdFactor(UtilExport.APP.getApplicationContext());
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getValidAndroidId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        StringBuilder builder = StringHelper.newBuilderWith("");
        // Joined as wall-clock millis, elapsed millis since boot and a random number, for example
        // 1000-200-417, so each call gives a different value.
        return builder.append(System.currentTimeMillis())
                .append('-')
                .append(SystemClock.elapsedRealtime())
                .append('-')
                .append(UtilExport.MATH.getRandom(0, 999)).toString();
    }

    private String getIncognitoDeviceId() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3184, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mIncognitoDeviceId == null) {
            // The null default separates a missing key from a stored value, so a saved id is
            // reused across restarts.
            mIncognitoDeviceId = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(INCOGNITO_DEVICE_ID, null);
            if (mIncognitoDeviceId == null) {
                String uuid = getUUID();
                // Keeps the characters from index 10 onward: a 32-character UUID leaves 22, giving
                // incognito_ followed by 22 hex characters.
                mIncognitoDeviceId = "incognito_" + (uuid.length() > 10 ? uuid.substring(10) : uuid);
                UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(INCOGNITO_DEVICE_ID, mIncognitoDeviceId);
            }
        }
        return mIncognitoDeviceId;
    }

    private String getUUID() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3178, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(mUUID)) {
            // The 36-character UUID text loses its four hyphens, leaving 32 hex characters; this
            // is generated once per instance.
            mUUID = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
        }
        return mUUID;
    }

    private String getValidAndroidId() {
        Object[] objarr = {
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3177, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String testAndroidId = UtilExport.DEVICE.getAndroidID();
        // An empty ID, or one equal to MAGICAL_ANDROID_ID, is replaced by a fresh random UUID with
        // hyphens kept, and that UUID is not stored here.
        if (TextUtils.isEmpty(testAndroidId) || Constant.MAGICAL_ANDROID_ID.equals(testAndroidId)) {
            testAndroidId = UUID.randomUUID().toString();
        }
        return testAndroidId;
    }

    private String md5(String content) {
        Object[] objarr = {
                content
        };
        PatchProxyResult result = PatchProxy.proxy(objarr, this, changeQuickRedirect, false, 3182, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (digest != null) {
            digest.update(content.getBytes(), 0, content.length());
            byte[] digestBytes = digest.digest();
            StringBuilder md5 = new StringBuilder();
            for (byte b : digestBytes) {
                // Masks the byte to 0..255 and pads values up to 15 with a zero, so every byte
                // becomes two hex digits; for example 10 gives 0a and 171 gives ab.
                int nValue = b & 0xff;
                if (nValue <= 15) {
                    md5.append("0");
                }
                md5.append(Integer.toHexString(nValue));
            }
            // The hex text is uppercased, so 0a becomes 0A.
            content = md5.toString().toUpperCase();
            // 最多保留 64 个字符
            if (content.length() > 64) {
                return content.substring(0, 64);
            }
            return content;
        }
        // Reached only when no MD5 digest could be obtained; callers then get null.
        return null;
    }

}
