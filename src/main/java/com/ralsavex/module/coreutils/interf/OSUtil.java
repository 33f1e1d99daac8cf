/*
 * Declares checks and version strings for the Flyme and MIUI systems.
 */
package com.ralsavex.module.coreutils.interf;

public interface OSUtil {

    boolean isFlymeOS();

    boolean isFlymeOS4Later();

    String getFlymeOSVersion();

    boolean isMIUI();

    boolean isMIUI6Later();

    String getMIUIVersion();

}
