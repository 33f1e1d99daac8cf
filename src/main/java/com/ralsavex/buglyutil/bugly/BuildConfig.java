package com.ralsavex.buglyutil.bugly;

public final class BuildConfig {
}
