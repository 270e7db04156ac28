package com.ralvevex.app4362.push.gcm;

import android.os.Bundle;

import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.component.notification.NotificationHandler;
import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives push messages; their data bundle carries the type, data and id extras that
 * NotificationHandler turns into a notification.
 */
public class NotificationListenerService extends GcmListenerService {

    @Inject NotificationHandler mNotificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Timber.d("onMessageReceived, from " + from);
        mNotificationHandler.post(data);
    }
}
