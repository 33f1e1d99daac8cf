package com.dortefen.wos;

public final class BuildConfig {
}
