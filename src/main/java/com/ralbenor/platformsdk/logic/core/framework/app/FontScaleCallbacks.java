/*
 * As ComponentCallbacks it is called on every configuration change, not only on font changes, and
 * the fontScale test below decides which changes go on.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class FontScaleCallbacks implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reacts only to a non-null configuration with a positive font scale; low memory does
        // nothing.
        if (newConfig != null) {
            if (newConfig.fontScale > 0f) {
                throw null;
            }
        }
    }

    @Override
    public void onLowMemory() {

    }
}
