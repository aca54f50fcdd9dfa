/*
 * Stand-in for the CUBA platform's OnDelete annotation: what happens to a reference's rows when
 * their owner is deleted.
 */
package com.haulmont.cuba.core.entity.annotation;

import com.haulmont.cuba.core.global.DeletePolicy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnDelete {
    DeletePolicy value();
}
