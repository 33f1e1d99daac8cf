package com.ralsavex.remotecaller;

public final class BuildConfig {
}
