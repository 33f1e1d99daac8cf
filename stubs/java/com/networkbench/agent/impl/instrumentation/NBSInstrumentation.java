// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the wrapper
// that the agent's build plugin puts around URL.openConnection() results.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/** Hands back the connection it is given, unwrapped, so casts to HttpURLConnection keep working. */
public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
