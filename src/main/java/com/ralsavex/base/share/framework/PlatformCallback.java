/*
 * Outcome callback for a share: onSuccess takes no data, and onError carries a message string.
 */
package com.ralsavex.base.share.framework;

public interface PlatformCallback {
    void onError(String str);

    void onSuccess();
}
