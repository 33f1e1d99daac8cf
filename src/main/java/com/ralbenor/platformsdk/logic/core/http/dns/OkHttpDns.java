/*
 * Resolves OkHttp host names through the system resolver; the configuration service check that
 * runs first never changes the returned addresses.
 */
package com.ralbenor.platformsdk.logic.core.http.dns;

import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null service is tolerated: the check is skipped and the lookup still goes ahead.
        BaseConfigModuleServices configModuleServices = (BaseConfigModuleServices) ModuleServicesFactory
                .instance.getService("BaseConfigModuleServices");
        if (configModuleServices != null) {
            configModuleServices.isConfigEnabled();
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
