/*
 * Runtime annotation for one entry of Permission.items, holding a description string and a block
 * flag that defaults to false.
 */
package com.ralsavex.base.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One permission of a {@link Permission}: description is the permission name (items without one
 * are skipped), block whether the page is refused without it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionItem {
    String description() default "";

    boolean block() default false;
}
