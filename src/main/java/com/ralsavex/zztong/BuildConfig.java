package com.ralsavex.zztong;

public final class BuildConfig {
}
