/*
 * Deprecated contract with one abstract check of whether a string counts as a URL.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface UriUtil {
    boolean isUrl(final String str);
}
