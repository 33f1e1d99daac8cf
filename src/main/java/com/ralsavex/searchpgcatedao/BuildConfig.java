package com.ralsavex.searchpgcatedao;

public final class BuildConfig {
}
