// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which ships only as a vendor AAR and no
// registry here serves. It is a device service: this machine has no OAID provider, so InitSdk
// answers INIT_ERROR_DEVICE_NOSUPPORT and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * True once a certificate is given; an empty one is refused.
     */
    public static boolean InitCert(Context context, String cert) {
        // Any non-empty text passes in this stub; the SDK checks the certificate itself rather
        // than only whether one was given.
        return !TextUtils.isEmpty(cert);
    }

    /**
     * With no provider there is nothing to wait for, so the timeout is not kept.
     */
    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
