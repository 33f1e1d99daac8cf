package com.ralsavex.router.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
