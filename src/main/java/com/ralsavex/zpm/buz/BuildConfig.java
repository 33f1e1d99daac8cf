package com.ralsavex.zpm.buz;

public final class BuildConfig {
}
