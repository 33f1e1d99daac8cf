package com.ralsavex.uilib.swipemenu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
