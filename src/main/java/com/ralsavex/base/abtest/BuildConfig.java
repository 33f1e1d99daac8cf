package com.ralsavex.base.abtest;

public final class BuildConfig {
}
