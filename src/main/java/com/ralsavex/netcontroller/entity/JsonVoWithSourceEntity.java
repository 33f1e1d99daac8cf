/*
 * Holds a value of type T together with a source string; both are set once in the constructor and
 * are only read back afterwards, and the source getter is marked nullable.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class JsonVoWithSourceEntity<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sourceString;
    private T vo;

    public JsonVoWithSourceEntity(String sourceString, T vo) {
        this.sourceString = sourceString;
        this.vo = vo;
    }

    @Nullable
    public String getSourceString() {
        return sourceString;
    }

    public T getVo() {
        return vo;
    }
}
