/*
 * Declares reading, writing and clearing plain text on the clipboard.
 */
package com.ralsavex.module.coreutils.interf;

public interface ClipboardUtil {

    String getTextFromClip();

    void copyTextToClipboard(String text);

    void clearClipboard();

}
