package com.ralsavex.baymax.core;

public final class BuildConfig {
}
