/*
 * Numbers the lifecycle states of a transfer from 0 to 9 as plain int constants, so they can be
 * stored and compared as ints rather than as an enum.
 */
package com.ralsavex.module.filetransfer.callback;

public class TaskState {
    public static final int PENDING = 0;
    public static final int STRARTED = 1;
    public static final int RESUMED = 2;
    public static final int PAUSED = 3;
    public static final int CANCELED = 4;
    public static final int DOWNLOADING = 5;
    public static final int UPLOADING = 6;
    public static final int COMPLETED = 7;
    public static final int COMPLETE_INSTANTLY = 8;
    public static final int ERRORED = 9;
}
