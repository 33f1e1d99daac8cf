// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the agent's
// obfuscated static error log that app code reports throwable messages to.
package com.networkbench.agent.impl.d;

import java.util.logging.Level;
import java.util.logging.Logger;

/** q writes one message at error level to the "NBSAgent" logger. */
public final class h {

    private h() {
    }

    public static void q(String message) {
        Logger.getLogger("NBSAgent").log(Level.SEVERE, message);
    }
}
