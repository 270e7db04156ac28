package com.ralvevex.app4362.push;

import android.content.Context;
import android.content.Intent;

import com.ralvevex.app4362.push.gcm.GcmRegistrationIntentService;

/**
 * Starts the registration of this device for push messages. It is run on every menu start and
 * after each login, so the server always holds the current token.
 */
public class PushServiceStarter {

    public static PushServiceStarter create() {
        return new PushServiceStarter();
    }

    public void start(Context context) {
        context.startService(new Intent(context, GcmRegistrationIntentService.class));
    }
}
