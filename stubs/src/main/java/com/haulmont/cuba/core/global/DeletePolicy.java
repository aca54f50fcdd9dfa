/*
 * Stand-in for the CUBA platform's DeletePolicy: CASCADE deletes the rows with their owner.
 */
package com.haulmont.cuba.core.global;

public enum DeletePolicy {
    CASCADE
}
