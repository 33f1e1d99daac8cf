/*
 * Shadows resolveAndroidApiVersion in rx.internal.util.PlatformDependent so that RxJava 1 gets the
 * fixed level 35 without reading android.os.Build.
 */
package com.ralsavex.zztong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build through the system class loader, which can't initialise it in a
 * test JVM; this answers the API level the tests run on instead. Registered for every Robolectric run
 * in robolectric.properties, which also instruments rx.internal.util.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 35;
    }
}
