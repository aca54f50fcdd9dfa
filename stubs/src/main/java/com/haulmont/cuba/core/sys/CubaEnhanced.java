/*
 * Stand-in for the CUBA platform's CubaEnhanced: a marker for entity classes that come enhanced.
 */
package com.haulmont.cuba.core.sys;

public interface CubaEnhanced {
}
