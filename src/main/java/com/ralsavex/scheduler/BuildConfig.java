package com.ralsavex.scheduler;

public final class BuildConfig {
}
