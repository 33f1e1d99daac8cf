package com.ralsavex.uilib;

public final class BuildConfig {
}
