package com.dortefen.ralsavex.push.flyme;

public final class BuildConfig {
}
