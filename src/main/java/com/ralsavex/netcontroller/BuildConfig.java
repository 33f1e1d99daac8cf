package com.ralsavex.netcontroller;

public final class BuildConfig {
}
