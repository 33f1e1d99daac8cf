// Stand-in for MobTech MobSDK, which no registry here serves: keeps the application context and
// the app key once the privacy grant was submitted; MobPush works only after that.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        if (policyGranted && appKey != null && appSecret != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
