package com.ralsavex.uilib.common;

public final class BuildConfig {
}
