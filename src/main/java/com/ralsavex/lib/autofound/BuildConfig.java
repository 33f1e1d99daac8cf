package com.ralsavex.lib.autofound;

public final class BuildConfig {
}
