package com.ralsavex.module.utils.harmony;

public final class R {
    private R() {
    }
}
