/*
 * Contract for running a shell command and capturing its output.
 */
package com.obralix.zljutils.inter;

public interface IShellUtil {
    /**
     * Runs the command in a shell (as root when isRoot) and returns what it printed.
     */
    String execCommand(String command, boolean isRoot);
}
