package com.ralsavex.zzkit.core;

public final class BuildConfig {
}
