package com.ralsavex.uilib.zzplaceholder;

public final class BuildConfig {
}
