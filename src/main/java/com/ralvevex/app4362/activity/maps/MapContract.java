/*
 * Defines the contract between the map screen and its presenter. The View extends
 * OnMapReadyCallback so it receives the map, and it exposes display and navigation actions. The
 * Presenter handles location requests, address lookups for coordinates, and permission results.
 */
package com.ralvevex.app4362.activity.maps;

import android.app.Activity;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public interface MapContract {
    interface View extends OnMapReadyCallback {

        void goBack();

        void showRootView();

        void showPermissionToast();

        void showCurrentLocation(LatLng location, boolean animate);

        void showLocationError();

        void onGetAddressSuccess(String address);

        boolean isPickLocation();
    }

    /**
     * The abstract methods are package-private, so only classes in this package can implement or
     * call them.
     */
    abstract class Presenter extends BasePresenter {

        abstract void attemptRequestLocation(Activity activity);

        abstract void getAddressFromCoordinates(LatLng latLng);

        abstract void onRequestPermissionsResult(int requestCode, int[] grantResults);
    }
}
