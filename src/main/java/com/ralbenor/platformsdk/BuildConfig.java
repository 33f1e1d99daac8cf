package com.ralbenor.platformsdk;

public final class BuildConfig {

}
