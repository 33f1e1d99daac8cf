package com.ralsavex.lib.smallestwidthlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
