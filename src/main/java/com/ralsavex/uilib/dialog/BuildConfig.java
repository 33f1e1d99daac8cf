package com.ralsavex.uilib.dialog;

public final class BuildConfig {
}
