package com.ralbenor.platformsdk.logic.core.http.base;

import android.app.Dialog;

public class UserTokenManager {
    public static final UserTokenManager INSTANCE = new UserTokenManager();
    /**
     * Shared holder for one dialog instance; nothing here clears or replaces it.
     */
    public Dialog dialog;
}
