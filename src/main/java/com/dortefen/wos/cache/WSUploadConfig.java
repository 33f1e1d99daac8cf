/*
 * Class with no members, marked NBSInstrumented, holding an empty nested Builder.
 */
package com.dortefen.wos.cache;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WSUploadConfig {

    public static class Builder {

    }
}
