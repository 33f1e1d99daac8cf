package com.ralsavex.base.permission;

public final class BuildConfig {
}
