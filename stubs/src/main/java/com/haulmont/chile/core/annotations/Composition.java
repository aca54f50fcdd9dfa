/*
 * Stand-in for the CUBA platform's Composition annotation: marks a reference whose rows are edited
 * and stored together with their owner.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Composition {
}
