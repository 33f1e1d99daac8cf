package com.ralsavex.uilib.video;

public final class BuildConfig {
}
