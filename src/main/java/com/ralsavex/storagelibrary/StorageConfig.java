/*
 * Keeps one process-wide Context in a public static field that callers assign.
 */
package com.ralsavex.storagelibrary;

import android.content.Context;

public class StorageConfig {

    public static Context context;

}
