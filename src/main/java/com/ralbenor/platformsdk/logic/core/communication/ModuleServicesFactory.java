/*
 * Shared registry mapping names to module services. Entries go into the public concurrent map, and
 * lookups go through getService.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleServicesFactory {

    public ConcurrentHashMap<String, BaseModuleServices> services =
            new ConcurrentHashMap<>();

    public static final ModuleServicesFactory instance = new ModuleServicesFactory();

    public ModuleServicesFactory() {
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseModuleServices> T getService(String serviceName) {
        try {
            // An unknown name returns null. A null name makes ConcurrentHashMap throw, which is
            // caught and printed, and null is returned.
            return (T) services.get(serviceName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
