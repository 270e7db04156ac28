/*
 * Presenter for a map screen that asks for coarse and fine location permissions and, once they are
 * granted, requests the device location. The result comes back to this object through the
 * MyLocationListener callbacks. Permission outcomes arrive through PermissionHelper listeners: a
 * grant reveals the root view and starts the location request, and a denial shows a toast and
 * leaves the screen. Received coordinates reach the view only in pick-location mode. Address
 * lookup is a direct call whose string goes straight to the view. attemptRequestLocation must run
 * first, because onRequestPermissionsResult does nothing until the helper exists.
 */
package com.ralvevex.app4362.activity.maps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.ralvevex.app4362.util.MyLocationHelper;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.google.android.gms.maps.model.LatLng;

import timber.log.Timber;

public class MapPresenter extends MapContract.Presenter implements MyLocationHelper.MyLocationListener {

    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final MapContract.View mView;

    private Context mContext;
    /**
     * Stays null until attemptRequestLocation runs. Each call replaces it, so permission results
     * go to the most recent request.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * The context is kept for the later location request and address lookup.
     */
    MapPresenter(MapContract.View view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    void attemptRequestLocation(Activity activity) {
        OnPermissionGrantedListener grantedListener = () -> {
            Timber.d("attemptRequestLocation permission granted");
            mView.showRootView();
            requestMyLocation();
        };
        OnPermissionDeniedListener deniedListener = () -> {
            Timber.d("attemptRequestLocation permission denied");
            mView.showPermissionToast();
            mView.goBack();
        };
        // The helper holds both listeners; which one runs depends on the permission result passed
        // back through onRequestPermissionsResult.
        mPermissionHelper = new PermissionHelper(
                REQUIRED_PERMISSIONS, grantedListener, deniedListener);
        mPermissionHelper.attemptRequestPermissions(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results that arrive before any request was made are ignored instead of throwing.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    void getAddressFromCoordinates(LatLng latLng) {
        // The string returned by the helper goes straight to the success callback; this method has
        // no failure branch.
        mView.onGetAddressSuccess(MyLocationHelper.getCompleteAddressString(mContext, latLng));
    }

    private void requestMyLocation() {
        // Passes this presenter as the listener, so results return to onLocationReceived or
        // onLocationReceivedError below.
        MyLocationHelper.requestMyLocation(mContext, this);
    }

    @Override
    public void onLocationReceived(double lat, double lng) {
        Timber.d("Location = lat(%s), lng(%s)", lat, lng);
        LatLng latLng = new LatLng(lat, lng);
        // Outside pick-location mode the location is only logged and then dropped.
        if (mView.isPickLocation()) {
            mView.showCurrentLocation(latLng, true);
        }
    }

    @Override
    public void onLocationReceivedError(String errorMessage) {
        Timber.e("onLocationReceivedError: %s", errorMessage);
        mView.showLocationError();
    }

}
