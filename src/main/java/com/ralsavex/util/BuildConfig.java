package com.ralsavex.util;

public final class BuildConfig {
}
