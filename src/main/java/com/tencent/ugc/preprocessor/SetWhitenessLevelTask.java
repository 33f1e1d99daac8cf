/*
 * Carries a whiteness level to a BeautyProcessor: on run it calls the static
 * BeautyProcessor._lambda$setWhitenessLevel$1 with the processor and the float captured by create,
 * framed by the handler's hooks.
 */
package com.tencent.ugc.preprocessor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SetWhitenessLevelTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private final BeautyProcessor processor;
    /**
     * Forwarded unchanged, because no clamping or range check happens in this class.
     */
    private final float level;

    private SetWhitenessLevelTask(BeautyProcessor processor, float level) {
        this.processor = processor;
        this.level = level;
    }

    public static Runnable create(BeautyProcessor processor, float level) {
        return new SetWhitenessLevelTask(processor, level);
    }

    @Override
    public final void run() {
        NBSRunnableInspect nbsHandler = this.nbsHandler;
        if (nbsHandler != null) {
            nbsHandler.preRunMethod();
        }
        // If this call throws, run exits without calling sufRunMethod.
        BeautyProcessor._lambda$setWhitenessLevel$1(processor, level);
        NBSRunnableInspect nbsHandler1 = this.nbsHandler;
        if (nbsHandler1 != null) {
            nbsHandler1.sufRunMethod();
        }
    }
}
