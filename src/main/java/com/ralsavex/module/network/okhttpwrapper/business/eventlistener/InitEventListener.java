/*
 * Sets the shared dispatcher as an OkHttpClient builder's event listener, so clients built from it
 * reach every registered listener.
 */
package com.ralsavex.module.network.okhttpwrapper.business.eventlistener;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import okhttp3.OkHttpClient;

public class InitEventListener implements IInitNetwork {
    @Override
    public void init(OkHttpClient.Builder builder) {
        builder.eventListener(EventListenerGroup.getInstance().getDispatchEventListener());
    }
}
