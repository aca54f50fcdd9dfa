/*
 * Stand-in for the CUBA platform's LookupType: the kind of field a Lookup reference is picked in.
 */
package com.haulmont.cuba.core.entity.annotation;

public enum LookupType {
    DROPDOWN
}
