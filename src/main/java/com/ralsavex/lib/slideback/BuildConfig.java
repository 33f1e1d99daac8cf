package com.ralsavex.lib.slideback;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
