// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves: the device's
// advertising ids and whether they may be read.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();

    String getVAID();

    String getAAID();
}
