/*
 * Gets the device position once from the network provider through RxLocationManager and reports it
 * to a listener, and turns coordinates into a multi-line address with Geocoder. A location request
 * sends the listener either coordinates or an error message. It then unsubscribes itself when the
 * stream terminates. The latest subscription is also kept in a static field.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import ru.solodovnikov.rxlocationmanager.RxLocationManager;

import rx.Subscription;

import timber.log.Timber;

public class MyLocationHelper {

    public interface MyLocationListener {

        void onLocationReceived(double latitude, double longitude);

        void onLocationReceivedError(String msg);
    }

    /**
     * Overwritten on each request, so only the most recent subscription is held.
     */
    private static Subscription locationSubscription;

    public static void requestMyLocation(Context context,
                                         MyLocationListener onMyLocationListener) {
        RxLocationManager locationManager = new RxLocationManager(context);
        // A one-element array lets the lambda reach the subscription, which exists only after
        // subscribe returns. If the stream ends before that, the slot is still null and the check
        // skips unsubscribing.
        final Subscription[] ownSubscription = new Subscription[1];
        locationSubscription = ownSubscription[0] = locationManager.requestLocation(LocationManager.NETWORK_PROVIDER)
                .doAfterTerminate(() -> {
                    if (ownSubscription[0] != null) {
                        ownSubscription[0].unsubscribe();
                    }
                })
                .subscribe(location -> {
                    Timber.d("requestRxLocation: Location = %s", location);

                    if (location != null) {
                        onMyLocationListener.onLocationReceived(location.getLatitude(), location.getLongitude());
                    } else {
                        // A null location is reported as an error rather than as coordinates.
                        onMyLocationListener.onLocationReceivedError("Location=Null");
                    }
                }, throwable -> {
                    Timber.e("requestRxLocation: Error = %s", throwable.getMessage());
                    onMyLocationListener.onLocationReceivedError(throwable.getMessage());
                });
    }

    public static String getCompleteAddressString(Context context, LatLng latLng) {
        String address = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result.
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addressList != null) {
                // An empty list makes get(0) throw. The catch below turns that, like any geocoder
                // failure, into an empty string.
                Address returnedAddress = addressList.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // Each address line, including the last, is followed by a newline.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(i == returnedAddress.getMaxAddressLineIndex() ?
                            returnedAddress.getAddressLine(i) : returnedAddress.getAddressLine(i)).append("\n");
                }

                address = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
