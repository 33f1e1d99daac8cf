/*
 * Runs one command through a shell process and collects its standard output line by line.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IShellUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

public class ShellUtilImpl implements IShellUtil {
    /**
     * Returns the command's standard output, or an empty string when the shell cannot run it.
     */
    @Override
    public String execCommand(String command, boolean isRoot) {
        StringBuilder output = new StringBuilder();
        Process process = null;
        try {
            // Starts su for root commands and sh otherwise. The command is sent on stdin, not as
            // an argument.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // The trailing exit ends the shell, so its output stream closes and the read loop
            // below can finish.
            os.writeBytes("\nexit\n");
            os.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Only standard output is read, and each line gets a trailing '\n'. For example,
            // output "a" and "b" gives "a\nb\n".
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
            process.waitFor();
        } catch (Exception e) {
            // Any failure, including a missing su, discards partial output and yields "".
            return "";
        } finally {
            if (process != null) {
                // Runs on both the success and the failure path, so the process is always torn
                // down.
                process.destroy();
            }
        }
        return output.toString();
    }
}
