/*
 * Deprecated request definition whose only override supplies its endpoint URL.
 */
package com.ralsavex.base.planet;

import com.ralsavex.netcontroller.interfaces.IRequestDefinerImpl;

@Deprecated
public class PlanetConfigRequest extends IRequestDefinerImpl {

    @Override
    public String url() {
        return "https://app.example/zzx/transfer/callbackapp";
    }
}
