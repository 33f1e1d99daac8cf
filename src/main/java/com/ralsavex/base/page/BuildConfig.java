package com.ralsavex.base.page;

public final class BuildConfig {
}
