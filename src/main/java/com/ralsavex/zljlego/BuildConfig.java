package com.ralsavex.zljlego;

public final class BuildConfig {
}
