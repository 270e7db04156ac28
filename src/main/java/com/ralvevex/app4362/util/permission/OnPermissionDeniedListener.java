/*
 * Callback a PermissionHelper invokes when the requested permissions are refused.
 */
package com.ralvevex.app4362.util.permission;

public interface OnPermissionDeniedListener {
    void onPermissionDenied();
}
