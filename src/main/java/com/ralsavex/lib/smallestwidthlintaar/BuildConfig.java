package com.ralsavex.lib.smallestwidthlintaar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
