package com.ralsavex.module.warningdialog.lint;

public final class R {
    private R() {
    }
}
