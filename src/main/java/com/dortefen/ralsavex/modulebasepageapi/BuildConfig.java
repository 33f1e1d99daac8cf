package com.dortefen.ralsavex.modulebasepageapi;

public final class BuildConfig {
}
