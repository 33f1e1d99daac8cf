/*
 * Contract for opening this app's permission page in system settings.
 */
package com.obralix.zljutils.inter;

public interface IIntentUtil {
    /**
     * Opens this app's page in the system settings, where its permissions are granted.
     */
    void openPermissionSettings();
}
