package com.ralsavex.pagepathlibrary;

public final class BuildConfig {
}
