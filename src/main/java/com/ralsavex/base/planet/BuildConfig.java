package com.ralsavex.base.planet;

public final class BuildConfig {
}
