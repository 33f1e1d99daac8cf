/*
 * Interface with no methods; implementing it requires nothing.
 */
package com.ralbenor.platformsdk.util.zzimage;

public interface OnImageUploadHasCodeListener {
}
