package com.ralsavex.coreutils;

public final class BuildConfig {
}
