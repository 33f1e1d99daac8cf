/*
 * Receives running byte counts while ProgressRequestBody writes a chunk.
 */
package com.ralsavex.module.filetransfer.upload;

public interface ProgressCallback {

	void onTransferProgress(long bytesWrite, long totalLenth);
}
