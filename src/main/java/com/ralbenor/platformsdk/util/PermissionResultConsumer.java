/*
 * RxJava Consumer for the Permission objects that rxpermissions2 emits after a permission request;
 * accept does not read the permission it is given.
 */
package com.ralbenor.platformsdk.util;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

/**
 * Every call to accept throws a NullPointerException.
 */
public class PermissionResultConsumer implements Consumer<Permission> {
    @Override
    public void accept(Permission permission) throws Exception {
        // throw null raises a NullPointerException.
        throw null;
    }
}
