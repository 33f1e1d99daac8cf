package com.ralsavex.module.util.safe;

public final class R {
    private R() {
    }
}
