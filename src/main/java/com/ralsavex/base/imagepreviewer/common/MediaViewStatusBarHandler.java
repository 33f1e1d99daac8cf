/*
 * DefaultLifecycleObserver that pairs onCreate with onDestroy through savedColor: onCreate saves
 * the host window's status bar colour before painting it black, and onDestroy restores it and
 * unregisters this observer.
 */
package com.ralsavex.base.imagepreviewer.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes a media preview fragment: while it lives the status bar is black like the preview, and
 * the colour it had before comes back when the fragment is destroyed.
 */
public class MediaViewStatusBarHandler implements DefaultLifecycleObserver {
    /**
     * Null means nothing is saved; the check in onCreate stops a second onCreate from saving black
     * as the colour to restore.
     */
    private Integer savedColor;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Window window = windowOf(owner);
        if (window != null && savedColor == null) {
            savedColor = window.getStatusBarColor();
            window.setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Window window = windowOf(owner);
        if (window != null && savedColor != null) {
            window.setStatusBarColor(savedColor);
        }
        savedColor = null;
        owner.getLifecycle().removeObserver(this);
    }

    private static Window windowOf(LifecycleOwner owner) {
        // A Fragment yields its activity, which is null when detached; any other owner type yields
        // null, and both callbacks then skip the window.
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity()
                : owner instanceof Activity ? (Activity) owner : null;
        return activity == null ? null : activity.getWindow();
    }
}
