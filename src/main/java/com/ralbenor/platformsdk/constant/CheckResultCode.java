/*
 * Empty interface that declares no constants or methods.
 */
package com.ralbenor.platformsdk.constant;

public interface CheckResultCode {
}
