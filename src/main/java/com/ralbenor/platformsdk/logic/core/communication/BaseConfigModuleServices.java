/*
 * Abstract config service. Subclasses supply the name, the enabled flag, the version and channel
 * checks, and the permission override defaults to false.
 */
package com.ralbenor.platformsdk.logic.core.communication;

public abstract class BaseConfigModuleServices implements BaseModuleServices {

    public abstract String getConfigName();

    public abstract boolean isConfigEnabled();

    public abstract boolean isSupported(String versionName);

    public abstract boolean isAllowed(String channle);

    /**
     * 配置中是否把该权限视为已授予
     */
    public boolean isUserLocalPermission(String permission) {
        return false;
    }
}
