// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the OkHttp 3
// client factory that the agent's build plugin puts where the app builds an OkHttpClient.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

/** Builds real OkHttp clients; no monitoring interceptor is added. */
public class NBSOkHttp3Instrumentation {

    /** Same as builder.build(). */
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /** Same as new OkHttpClient(). */
    public static OkHttpClient init() {
        return new OkHttpClient();
    }
}
