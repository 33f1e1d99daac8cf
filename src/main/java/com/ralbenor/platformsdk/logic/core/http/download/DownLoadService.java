/*
 * Declares no methods, so implementing it imposes no obligations.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

public interface DownLoadService {
}
