/*
 * Wraps the system clipboard service to write, clear and read plain text, fetching the service
 * from the application context on every call. Clearing writes an empty text clip rather than
 * removing the clip. Errors are printed and swallowed, so writes fail silently and reads return
 * null.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralsavex.module.coreutils.interf.ClipboardUtil;

public final class ClipboardUtilImpl implements ClipboardUtil {

    private ClipboardManager getClipboardManager() {
        return (ClipboardManager) UtilExport.APP.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void clearClipboard() {
        copyTextToClipboard("");
    }

    @Override
    public void copyTextToClipboard(String text) {
        ClipboardManager cbm = getClipboardManager();
        if (cbm != null) {
            try {
                ClipData clip = ClipData.newPlainText(null, text);
                cbm.setPrimaryClip(clip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTextFromClip() {
        ClipboardManager cbm = getClipboardManager();
        if (cbm != null) {
            try {
                if (cbm.hasPrimaryClip()) {
                    ClipData cd = cbm.getPrimaryClip();
                    // A clip that is missing or has no items is treated as no text.
                    if (cd == null || cd.getItemCount() < 1) {
                        return null;
                    }
                    // Only the first item is read. coerceToText turns non-text items, such as URIs
                    // or intents, into text.
                    ClipData.Item item = cd.getItemAt(0);
                    if (item == null) {
                        return null;
                    }
                    return item.coerceToText(UtilExport.APP.getApplicationContext()).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
