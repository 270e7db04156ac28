// Stand-in for Google's Instance ID (com.google.android.gms.iid, play-services-iid), which no registry serves in a
// version that fits, and whose token server cannot be reached: this app instance gets a random id once, kept in
// its preferences, and a token for a sender and scope is made from it, the same on every call.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";
    private static final String ID_KEY = "id";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) throw new IOException("INVALID_SENDER");
        String id = mPreferences.getString(ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            mPreferences.edit().putString(ID_KEY, id).apply();
        }
        return id + ":" + scope + ":" + authorizedEntity;
    }
}
