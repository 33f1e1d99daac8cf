package com.ralsavex.uilib.recyclerview;

public final class BuildConfig {
}
