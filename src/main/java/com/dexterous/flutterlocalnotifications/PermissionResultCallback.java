/*
 * Reports a permission outcome through g, or that a request is already running through i.
 */
package com.dexterous.flutterlocalnotifications;

/** Receives the outcome of a permission request. */
public interface PermissionResultCallback {
    void g(boolean granted);

    /** A request is already in progress. */
    void i();
}
