package com.ralsavex.zpm.visible;

public final class BuildConfig {
}
