/*
 * Runtime annotation for a type that groups a scene id, a scene name and an array of
 * PermissionItem entries, each of which defaults to empty.
 */
package com.ralsavex.base.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declared on a page class: the permissions ZZPermissionChecker asks for before the page starts,
 * and the usage scene they are asked for. An empty id or name means the unknown scene.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Permission {
    String sceneId() default "";

    String sceneName() default "";

    /**
     * The default is an empty array, so a type annotated without items lists no permissions at
     * all.
     */
    PermissionItem[] items() default {};
}
