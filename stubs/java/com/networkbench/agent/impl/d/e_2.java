// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the agent's
// obfuscated logger interface (a = info, d = debug, e = error) that app code passes loggers as.
package com.networkbench.agent.impl.d;

/** A logger with one-letter methods: a logs at info level, d at debug level, e at error level. */
public interface e_2 {

    void a(String message);

    void d(String message);

    void e(String message);
}
