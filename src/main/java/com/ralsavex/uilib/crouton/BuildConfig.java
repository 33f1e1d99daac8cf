package com.ralsavex.uilib.crouton;

public final class BuildConfig {
}
