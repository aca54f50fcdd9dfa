/*
 * Stand-in for the CUBA platform's InstanceUtils: compares property values.
 */
package com.haulmont.chile.core.model.utils;

import java.util.Objects;

public final class InstanceUtils {

    /**
     * True when both values are null or equal.
     */
    public static boolean propertyValueEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
