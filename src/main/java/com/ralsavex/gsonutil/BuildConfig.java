package com.ralsavex.gsonutil;

public final class BuildConfig {
}
