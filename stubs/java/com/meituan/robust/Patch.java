// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the description of
// one patch file that a PatchManipulate hands to the runtime.
package com.meituan.robust;

/**
 * A patch: its name, the file it was downloaded to, the working copy the runtime loads, and the
 * class inside the patch that lists which classes it fixes.
 */
public class Patch {

    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The downloaded file: the path set here names it without its ".jar" suffix, as the app
     * downloads it to "<key>.jar".
     */
    public String getLocalPath() {
        return localPath + ".jar";
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The working copy the runtime loads, kept apart from the downloaded file. */
    public String getTempPath() {
        return tempPath + "_temp.jar";
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
