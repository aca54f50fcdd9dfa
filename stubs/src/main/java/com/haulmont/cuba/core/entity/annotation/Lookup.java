/*
 * Stand-in for the CUBA platform's Lookup annotation: how screens let a user pick a referenced
 * entity.
 */
package com.haulmont.cuba.core.entity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Lookup {
    LookupType type();

    String[] actions();
}
