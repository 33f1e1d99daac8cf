package com.ralsavex.lib.zzhotfix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
