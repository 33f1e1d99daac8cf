// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the marker the
// agent's build plugin leaves on classes it has instrumented.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose methods carry the agent's hook calls. */
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
