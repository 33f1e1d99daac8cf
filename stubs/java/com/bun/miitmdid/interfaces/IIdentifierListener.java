// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves: the callback
// that receives the device's ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
