package com.obralix.zljutils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a util method that reads data covered by the privacy policy. The ZljUtils proxy reads it
 * at runtime, so it is kept to runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PrivacyPolicy {
}
