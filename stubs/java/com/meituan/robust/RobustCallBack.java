// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the listener the
// runtime reports patch progress, logs and errors to.
package com.meituan.robust;

import java.util.List;

/**
 * Progress and diagnostics of patch loading. isNet tells whether the patches came from the
 * network rather than a local copy.
 */
public interface RobustCallBack {

    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
