/*
 * Network callback for the planet config request. On success it publishes the response into the
 * static fields of PlanetViewUtils and then announces the finished request through a local
 * broadcast, so any receiver registered in the process can read the config. Both error callbacks
 * are empty.
 */
package com.ralsavex.base.planet;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

//获取配置回调
public class PlanetConfigCallback implements IReqWithEntityCaller<PlanetConfigRequest2.Response> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the response only when it is non-null; a null response, onError and onResponseError
     * all leave requestFinished unchanged, so listeners never hear the broadcast.
     */
    @Override
    public void onSuccess(PlanetConfigRequest2.Response data, final IRequestEntity volleyRequest) {
        if (PatchProxy.proxy(new Object[]{data, volleyRequest}, this, changeQuickRedirect, false, 1204, new Class[]{Object.class, IRequestEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        PlanetConfigRequest2.Response response = data;
        // The first check uses the erased Object signature and this one the typed Response
        // signature; the body runs only when neither is handled and the response is non-null.
        if (!PatchProxy.proxy(new Object[]{response, volleyRequest}, this, changeQuickRedirect, false, 1203, new Class[]{PlanetConfigRequest2.Response.class, IRequestEntity.class}, Void.TYPE).isSupported && response != null) {
            // The config must be set before the broadcast goes out, because receivers can call
            // createDragView immediately and that reads this field.
            PlanetViewUtils.planetConfig = response;
            // The flag is only ever set to true here, so a later success just overwrites
            // planetConfig and sends the broadcast again.
            PlanetViewUtils.requestFinished = true;
            ZLog.log("Planet isRequestFinish=true");
            // Sent through the application context: the answer may come while no activity is on
            // top (between pages, or with the app in the background).
            LocalBroadcastManager.getInstance(UtilExport.APP.getApplicationContext()).sendBroadcast(new Intent("com.dortefen.zz.planet_request_finish"));
        }
    }

    @Override
    public void onError(ReqError reqError, IRequestEntity rentity) {

    }

    @Override
    public void onResponseError(ResponseErrorEntity reason, IRequestEntity rentity) {

    }
}
