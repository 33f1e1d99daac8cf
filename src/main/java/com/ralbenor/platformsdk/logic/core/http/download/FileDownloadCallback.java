/*
 * Abstract and without members, so subclasses inherit no behaviour from it.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

public abstract class FileDownloadCallback<T> {
}
