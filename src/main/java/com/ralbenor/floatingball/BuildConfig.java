package com.ralbenor.floatingball;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
