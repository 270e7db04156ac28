/*
 * Runs as an IntentService, so onHandleIntent executes on its worker thread, one intent at a time.
 * onCreate injects mRequestManager from the application's injector before any intent is handled.
 * onHandleIntent then asks InstanceID for a token under the sender id from resources. It builds a
 * RegisterGcmDeviceModel from that token and UniqueDeviceIdentifierProvider's id, and passes it to
 * RequestManager.registerGcmDevice.
 */
package com.ralvevex.app4362.push.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.push.RegisterGcmDeviceModel;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Fetches the push token on a worker thread and registers it on the server together with the
 * device id, the same id the logout later unregisters.
 */
public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = "GcmRegistrationIntentService";

    @Inject RequestManager mRequestManager;

    public GcmRegistrationIntentService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        // Injection must follow super.onCreate and come before onHandleIntent, which reads
        // mRequestManager; without it the registerGcmDevice call would hit a null field.
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token;
        try {
            // getToken blocks on the network, which is why it runs here on the worker thread and
            // not in onCreate.
            token = InstanceID.getInstance(this)
                    .getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        } catch (IOException exception) {
            // Without a token there is nothing to register; the next start tries again.
            Timber.e("onHandleIntent, token not received: " + exception.getMessage());
            return;
        }
        RegisterGcmDeviceModel model = new RegisterGcmDeviceModel(token, UniqueDeviceIdentifierProvider.get(this));
        Timber.d("onHandleIntent, " + model);
        // Both callbacks only log, so a rejected registration is not retried within this call and
        // the user sees nothing.
        mRequestManager.registerGcmDevice(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("registerGcmDevice, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
                Timber.e("registerGcmDevice, onError");
            }
        });
    }
}
