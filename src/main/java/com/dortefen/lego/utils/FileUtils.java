/*
 * Deprecated final class that declares no fields or methods.
 */
package com.dortefen.lego.utils;

@Deprecated
public final class FileUtils {
}
