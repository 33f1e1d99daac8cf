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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
