package com.dortefen.lego;

public final class BuildConfig {
}
