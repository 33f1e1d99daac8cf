package com.ralsavex.uilib.statusbar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
