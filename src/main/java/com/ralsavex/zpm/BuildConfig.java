package com.ralsavex.zpm;

public final class BuildConfig {
}
