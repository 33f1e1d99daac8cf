package com.obralix.zljutils;

public final class BuildConfig {
}
