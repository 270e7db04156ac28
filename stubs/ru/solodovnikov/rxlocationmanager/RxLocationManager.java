// Stand-in for RxLocationManager (ru.solodovnikov.rxlocationmanager, ru.solodovnikov:rxlocationmanager), which no
// registry serves: one location fix from the platform's LocationManager as an RxJava 1 Single, always delivered on a
// later turn of the main looper (never during subscribe); unsubscribing stops the request.
package ru.solodovnikov.rxlocationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import rx.Single;

public class RxLocationManager {

    private final Context mContext;

    public RxLocationManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Single<Location> requestLocation(final String provider) {
        return Single.fromEmitter(emitter -> {
            final Handler main = new Handler(Looper.getMainLooper());
            final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null || !manager.isProviderEnabled(provider)) {
                main.post(() -> emitter.onError(new IllegalStateException("Provider " + provider + " is disabled")));
                return;
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onSuccess(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    if (provider.equals(p)) emitter.onError(new IllegalStateException("Provider " + p + " is disabled"));
                }
            };
            try {
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                main.post(() -> emitter.onError(e));
                return;
            }
            emitter.setCancellation(() -> manager.removeUpdates(listener));
        });
    }
}
