// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the runtime thread
// that asks the app's PatchManipulate for patches and applies them. It does not load the patch's
// code (that needs the Android dex loader); a patch counts as applied when its working copy is a
// patch archive holding compiled code (classes.dex).
package com.meituan.robust;

import android.content.Context;

import java.util.List;
import java.util.zip.ZipFile;

/**
 * Started once at app start: fetch the list, then make sure each patch's file exists, verify it
 * and apply it, reporting every step to the callback.
 */
public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(true, true, patches);
            for (Patch patch : patches) {
                boolean fetched = patchManipulate.ensurePatchExist(patch) && patchManipulate.verifyPatch(context, patch);
                robustCallBack.onPatchFetched(fetched, true, patch);
                if (fetched) {
                    robustCallBack.onPatchApplied(apply(patch), patch);
                }
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:run");
        }
    }

    private boolean apply(Patch patch) {
        try (ZipFile zip = new ZipFile(patch.getTempPath())) {
            return zip.getEntry("classes.dex") != null;
        } catch (Exception e) {
            robustCallBack.logNotify("patch " + patch.getName() + " is not a patch archive: " + e, "class:PatchExecutor method:apply");
            return false;
        }
    }
}
