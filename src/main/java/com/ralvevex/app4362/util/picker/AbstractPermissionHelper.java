package com.ralvevex.app4362.util.picker;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

/**
 * Asks for the permission one picker needs before it opens; a denial shows the given message.
 */
abstract class AbstractPermissionHelper {

    protected PermissionHelper mPermissionHelper;

    abstract void requestPermission(Fragment fragment, OnPermissionGrantedListener permissionGranted,
                                    @StringRes int permissionDeniedMessage);

    abstract void onRequestPermissionsResult(int requestCode, int[] grantResults);
}
