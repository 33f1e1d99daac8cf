/*
 * Holds one static list of listeners for activity pause and resume and for fragment attach and
 * detach callbacks.
 */
package com.ralsavex.zzkit.entry.viewmanager;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class LifecycleListenerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every caller shares this single ArrayList. It keeps insertion order and accepts duplicates.
     */
    public static List<LifecycleListener> listeners = new ArrayList<>();

    public interface LifecycleListener {
        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onFragmentAttached(Fragment fragment);

        void onFragmentDetached(Fragment fragment);
    }
}
