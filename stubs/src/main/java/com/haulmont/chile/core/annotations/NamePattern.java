/*
 * Stand-in for the CUBA platform's NamePattern annotation: the pattern of an entity's display name.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamePattern {
    String value();
}
