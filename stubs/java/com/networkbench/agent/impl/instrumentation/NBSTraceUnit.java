// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the type of the
// _nbs_trace field that instrumented activities and fragments declare.
package com.networkbench.agent.impl.instrumentation;

/** A trace slot held by an instrumented page; the callers only declare and null it. */
public class NBSTraceUnit {
}
