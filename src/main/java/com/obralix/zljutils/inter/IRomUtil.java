/*
 * Contract for process, vendor, device and version queries. The default methods are aliases, so an
 * implementation supplies only the abstract checks.
 */
package com.obralix.zljutils.inter;

public interface IRomUtil {
    boolean isMainProcess();

    boolean isMeizu();

    String getSystemProperty(String property);

    boolean isHuawei();

    String getAndroidVersion();

    boolean isOppo();

    boolean isXiaomi();

    String getBrand();

    String getModel();

    boolean isVivo();

    boolean isTablet();

    String getAppVersionName();

    default boolean isMiui() {
        // Same answer as isXiaomi.
        return isXiaomi();
    }

    default boolean isEmui() {
        // Same answer as isHuawei.
        return isHuawei();
    }

    default boolean isFlyme() {
        // Same answer as isMeizu.
        return isMeizu();
    }

    default String getSystemVersion() {
        // Same answer as getAndroidVersion.
        return getAndroidVersion();
    }
}
