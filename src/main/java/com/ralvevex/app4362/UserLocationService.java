/*
 * Each start command asks MyLocationHelper for one reading and, on success, builds a
 * DeviceLocationModel from the coordinates and the device id and posts it through mRequestManager.
 * Every way a start can end (a location error, a send success or a send error) calls stopSelf with
 * that start's id. The RequestManager is injected in onCreate, which the system runs before any
 * start command.
 */
package com.ralvevex.app4362;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.DeviceLocationModel;
import com.ralvevex.app4362.model.about.Coordinates;
import com.ralvevex.app4362.util.MyLocationHelper;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Started from the splash once location is permitted. It reads the device location once, sends it
 * with the device id, and stops itself whatever the outcome.
 */
public class UserLocationService extends Service {

    /**
     * Filled by the application's injector in onCreate; it stays null until then.
     */
    @Inject RequestManager mRequestManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind, so the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        // The injection after this call must finish before onStartCommand reaches sendLocation, or
        // mRequestManager would still be null.
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand");
        // The listener captures this start's startId, so the later stopSelf call is tied to the
        // request that began it.
        MyLocationHelper.requestMyLocation(this, new MyLocationHelper.MyLocationListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                sendLocation(new Coordinates(latitude, longitude), startId);
            }

            @Override
            public void onLocationReceivedError(String msg) {
                Timber.e("onLocationReceivedError, " + msg);
                // stopSelf(startId) stops the service only if startId is the latest start. With
                // starts 1 and 2 pending, stopSelf(1) leaves it running until stopSelf(2).
                stopSelf(startId);
            }
        });
        // One reading per start is enough; the system need not restart the service.
        return START_NOT_STICKY;
    }

    private void sendLocation(Coordinates coordinates, int startId) {
        DeviceLocationModel model = new DeviceLocationModel(coordinates, UniqueDeviceIdentifierProvider.get(this));
        mRequestManager.sendLocation(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("sendLocation, onSuccess");
                stopSelf(startId);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
                Timber.e("sendLocation, onError");
                // A failed send is not retried; the reading is dropped and this start ends.
                stopSelf(startId);
            }
        });
    }
}
