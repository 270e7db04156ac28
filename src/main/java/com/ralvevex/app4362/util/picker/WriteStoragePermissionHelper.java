/*
 * Requests write-external-storage permission for a fragment, running the granted listener on
 * success and showing a toast with the given message on denial. The PermissionHelper is kept in
 * the inherited mPermissionHelper field between the request and its result.
 */
package com.ralvevex.app4362.util.picker;

import android.Manifest;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

class WriteStoragePermissionHelper extends AbstractPermissionHelper {

    @Override
    void requestPermission(Fragment fragment, OnPermissionGrantedListener permissionGranted,
                           @StringRes int permissionDeniedMessage) {
        OnPermissionDeniedListener permissionDenied;
        permissionDenied = PermissionHelper.Companion.createToastOnDeniedListener(fragment.getContext(), permissionDeniedMessage);
        // A new PermissionHelper on each call replaces any request still pending.
        mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                permissionGranted, permissionDenied);
        mPermissionHelper.attemptRequestPermissions(fragment);
    }

    @Override
    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
            // Cleared after one delivery, so a second result for the same request is ignored.
            mPermissionHelper = null;
        }
    }
}
