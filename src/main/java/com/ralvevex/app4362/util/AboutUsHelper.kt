/*
 * Wraps an app details model so an about screen can show its addresses, phone numbers and email as
 * plain string lists, dial after getting permission, and open a map for a chosen address. The
 * phone permission flow is two-step and shares the stored permission helper:
 * requestCallPhonePermission creates it and starts the request, and onRequestPermissionsResult
 * later forwards the system result to it. Location clicks map the displayed address string back to
 * its coordinates.
 */
package com.ralvevex.app4362.util

import android.Manifest
import android.content.Context
import android.support.v4.app.Fragment

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.Location
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.Coordinates
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener
import com.ralvevex.app4362.util.permission.PermissionHelper

class AboutUsHelper(private val appDetails: AppDetailsModel) {

    /**
     * Assigned only in requestCallPhonePermission; calling onRequestPermissionsResult first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionHelper: PermissionHelper

    /**
     * Getter runs on every access, so each read re-maps the model's current locations.
     */
    val simpleLocations: List<String> get() = appDetails.locations().map { it.address() }

    val simplePhones: List<String> get() = appDetails.phoneNumbers().map { it.phoneNumber() }

    val email: List<String> get() = listOf(appDetails.email())

    fun requestCallPhonePermission(context: Context,
                                   fragment: Fragment,
                                   onGranted: OnPermissionGrantedListener) {
        val permission = Manifest.permission.CALL_PHONE
        val listener = PermissionHelper.createToastOnDeniedListener(context, R.string.PERMISSION_PHONE)

        // Each request replaces the previous helper, so results reach only the most recent
        // request.
        permissionHelper = PermissionHelper(permission, onGranted, listener)
        permissionHelper.attemptRequestPermissions(fragment)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    fun handleLocationClick(address: String, zoomLevel: Float, fragment: Fragment) {
        getLocation(address)?.let {
            IntentUtils.openMapApplication(fragment, zoomLevel, it.latitude(), it.longitude())
        }
    }

    private fun getLocation(address: String): Coordinates? {
        // Exact string match; with duplicate addresses the first wins, and no match returns null,
        // which makes handleLocationClick do nothing.
        return appDetails.locations().firstOrNull { it.address() == address }?.coordinates()
    }
}
