package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class FontScaleCallbacks implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A font-scale change has no saved scaled density to refresh here, so it does nothing,
        // like low memory.
        if (newConfig != null) {
            if (newConfig.fontScale > 0f) {
                return;
            }
        }
    }

    @Override
    public void onLowMemory() {

    }
}
