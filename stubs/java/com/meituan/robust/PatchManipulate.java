// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the app-supplied
// strategy that finds, checks and prepares patches for the runtime.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

/**
 * The app implements this to tell the runtime which patches exist, whether a downloaded patch may
 * be used, and whether its file is in place.
 */
public abstract class PatchManipulate {

    /** Returns the patches to apply; an empty list means none. */
    public abstract List<Patch> fetchPatchList(Context context);

    /** Returns true when the patch's file is genuine and ready to load. */
    public abstract boolean verifyPatch(Context context, Patch patch);

    /** Returns true when the patch's file exists (downloading it first if needed). */
    public abstract boolean ensurePatchExist(Patch patch);
}
