/*
 * An empty interface that declares no constants or methods for implementers to inherit.
 */
package com.ralbenor.platformsdk.util;

public interface MmkvBaseConstant {
}
