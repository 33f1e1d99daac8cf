package com.ralsavex.lib.autofound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation whose classes are registered as one group in ClassCenter (for example Boot or
 * AbilityGroupForWeb), so that AutoFound can hand them out by that annotation class.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AutoFoundMark {
}
