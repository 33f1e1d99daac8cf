package de.robv.android.xposed;

import java.util.function.BooleanSupplier;

/** Stands in for the hooking framework's entry class, which sits below the app's code on a hooked process's stack. */
public final class XposedBridge {
    private XposedBridge() {
    }

    /** Runs the given app code below this class's frame and returns its result. */
    public static boolean main(BooleanSupplier app) {
        return app.getAsBoolean();
    }
}
