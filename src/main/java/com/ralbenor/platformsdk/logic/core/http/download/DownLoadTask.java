/*
 * Holds no state and defines no behaviour beyond that of Object.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

public class DownLoadTask {
}
