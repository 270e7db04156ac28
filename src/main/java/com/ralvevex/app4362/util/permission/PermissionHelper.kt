/*
 * Runs a runtime-permission request for a fixed array of permissions and reports the outcome to
 * optional granted and denied listeners. attemptRequestPermissions first checks each permission,
 * and if all are held it reports granted at once without a prompt. Otherwise it starts the system
 * request under one fixed request code. The owner must later pass the result to
 * onRequestPermissionsResult, which filters on that code.
 */
package com.ralvevex.app4362.util.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType

/**
 * Asks for a group of runtime permissions and calls back once: granted when every permission is
 * held, denied otherwise. The owner forwards its onRequestPermissionsResult here.
 */
class PermissionHelper(private val permissions: Array<String>,
                       private val onGranted: OnPermissionGrantedListener?,
                       private val onDenied: OnPermissionDeniedListener?) {

    constructor(permission: String, onGranted: OnPermissionGrantedListener?, onDenied: OnPermissionDeniedListener?)
            : this(arrayOf(permission), onGranted, onDenied)

    fun attemptRequestPermissions(activity: Activity) {
        // all is true for an empty array, so an empty permission list counts as granted at once.
        if (permissions.all { isPermissionGranted(activity, it) }) {
            onGranted?.onPermissionGranted()
        } else {
            // The whole array is requested again, including any permissions that are already held.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        }
    }

    fun attemptRequestPermissions(fragment: Fragment) {
        if (permissions.all { isPermissionGranted(fragment.requireContext(), it) }) {
            onGranted?.onPermissionGranted()
        } else {
            // Requesting through the fragment sends the result to the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(permissions, REQUEST_CODE)
        }
    }

    /**
     * Results for other request codes are ignored. An empty result (the request was interrupted)
     * counts as denied.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        // Every entry must be granted: with two permissions, [GRANTED, DENIED] calls onDenied.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGranted?.onPermissionGranted()
        } else {
            onDenied?.onPermissionDenied()
        }
    }

    companion object {
        private const val REQUEST_CODE = 4362

        /**
         * The context is captured and used only when a denial happens, and it may be null, as a
         * fragment's getContext() can return.
         */
        fun createToastOnDeniedListener(context: Context?, @StringRes messageRes: Int) =
                object : OnPermissionDeniedListener {
                    override fun onPermissionDenied() {
                        ShowToastHelper.show(context, messageRes, ToastType.ERROR)
                    }
                }

        fun isPermissionGranted(context: Context, permission: String): Boolean =
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
