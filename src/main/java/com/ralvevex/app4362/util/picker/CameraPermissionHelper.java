/*
 * Asks for camera and external-storage write access together for a fragment, building a new
 * PermissionHelper on each request. The helper is kept until the fragment forwards the permission
 * result and is then cleared. A result that arrives with no pending request is dropped.
 */
package com.ralvevex.app4362.util.picker;

import android.Manifest;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

/**
 * Requests the camera, and storage for the file the camera writes; a denial shows a toast with
 * the given message.
 */
class CameraPermissionHelper extends AbstractPermissionHelper {

    @Override
    void requestPermission(Fragment fragment, OnPermissionGrantedListener permissionGranted,
                           @StringRes int permissionDeniedMessage) {
        OnPermissionDeniedListener permissionDenied =
                PermissionHelper.Companion.createToastOnDeniedListener(fragment.getContext(), permissionDeniedMessage);
        // Both permissions go into one request, and the helper reports granted only when both are
        // held.
        mPermissionHelper = new PermissionHelper(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionGranted, permissionDenied);
        mPermissionHelper.attemptRequestPermissions(fragment);
    }

    @Override
    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
            // Clearing the helper after one result stops a second forwarded result from firing the
            // listeners again.
            mPermissionHelper = null;
        }
    }
}
