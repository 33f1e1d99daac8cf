package com.ralsavex.processutil;

public final class BuildConfig {
}
