package com.ralsavex.module.network.okhttpwrapper;

public final class R {
    private R() { }

}
