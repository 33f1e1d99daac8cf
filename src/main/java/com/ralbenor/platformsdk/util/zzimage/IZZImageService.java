/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package com.ralbenor.platformsdk.util.zzimage;

public interface IZZImageService {
}
