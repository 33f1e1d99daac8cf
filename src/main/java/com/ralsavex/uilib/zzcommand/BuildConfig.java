package com.ralsavex.uilib.zzcommand;

public final class BuildConfig {
}
