/*
 * Callback a PermissionHelper invokes when every requested permission is held.
 */
package com.ralvevex.app4362.util.permission;

public interface OnPermissionGrantedListener {
    void onPermissionGranted();
}
