package com.ralsavex.lib.apkextinfo;

public final class BuildConfig {
}
