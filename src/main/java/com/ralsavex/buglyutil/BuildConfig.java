package com.ralsavex.buglyutil;

public final class BuildConfig {
}
