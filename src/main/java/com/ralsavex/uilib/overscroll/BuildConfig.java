package com.ralsavex.uilib.overscroll;

public final class BuildConfig {
}
