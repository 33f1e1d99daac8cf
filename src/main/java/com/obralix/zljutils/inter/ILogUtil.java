/*
 * Logging contract with info, warn, error and debug levels, each taking a tag.
 */
package com.obralix.zljutils.inter;

public interface ILogUtil {
    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);

    int d(String tag, String msg);
}
