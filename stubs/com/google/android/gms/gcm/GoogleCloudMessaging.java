// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm, play-services-gcm), which no registry serves in a
// version that fits: the token scope for push messages.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
