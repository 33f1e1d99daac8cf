package com.ralsavex.lib.smallestwidthbase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
